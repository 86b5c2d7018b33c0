/*
 * Binds the localisation_main layout: a LinearLayout root with a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the layout and calls bind, which checks both ids and returns the
 * object, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocalisationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView localisationRecycler;

  @NonNull
  public final SwipeRefreshLayout localisationRefresh;

  private LocalisationMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView localisationRecycler,
      @NonNull SwipeRefreshLayout localisationRefresh) {
    this.rootView = rootView;
    this.localisationRecycler = localisationRecycler;
    this.localisationRefresh = localisationRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalisationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.localisation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalisationMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The recycler is checked before the refresh layout, so if both are missing the message
      // names localisation_recycler_view.
      id = R.id.localisation_recycler_view;
      RecyclerView localisationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (localisationRecycler == null) {
        break missingId;
      }

      // The ids end in _view and _layout, while the fields drop those suffixes.
      id = R.id.localisation_refresh_layout;
      SwipeRefreshLayout localisationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (localisationRefresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the two children are stored as found, with no
      // listener or adapter set here.
      return new LocalisationMainBinding((LinearLayout) rootView, localisationRecycler,
          localisationRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
