/*
 * Gives typed access to the admin_logs_list layout's list, app bar and two image buttons. inflate
 * builds the view tree and passes its root to bind. bind resolves each child in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the root private and exposes the four children as final fields; instances come only from
 * bind, through the private constructor.
 */
public final class AdminLogsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView additionalFeaturesButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  private AdminLogsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView additionalFeaturesButton,
      @NonNull AppBarLayout appBar, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.additionalFeaturesButton = additionalFeaturesButton;
    this.appBar = appBar;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLogsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while still returning the layout's own root rather than parent; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.admin_logs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminLogsListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.admin_logs_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.support_fragment_additional_features_button;
      ImageView additionalFeaturesButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalFeaturesButton == null) {
        break missingId;
      }

      id = R.id.support_fragment_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.support_fragment_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new AdminLogsListBinding((ConstraintLayout) rootView, recyclerView,
          additionalFeaturesButton, appBar, backButton);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order above; the back button is reported only when the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
