/*
 * Gives typed access to the responsibilities_selection layout. It exposes the header and bottom
 * navigation, each wrapped in its own sub-binding, and a LinearLayout found under
 * selectSiteContactFragment. inflate builds the layout and hands its root to bind. bind checks the
 * three views in order, wraps the included ones once found, and throws an exception naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ResponsibilitiesSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final IconTitleBinding header;

  @NonNull
  public final LinearLayout siteContactFragment;

  private ResponsibilitiesSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull IconTitleBinding header,
      @NonNull LinearLayout siteContactFragment) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.header = header;
    this.siteContactFragment = siteContactFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponsibilitiesSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root that bind needs; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.responsibilities_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponsibilitiesSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips construction and reaches the error path, with id
    // holding the failed lookup.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding bottomNavBinding = NavigationButtonsBinding.bind(bottomNav);

      // Checked after bottom_nav, so if both views are missing the exception names bottom_nav.
      id = R.id.responsibilites_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IconTitleBinding headerBinding = IconTitleBinding.bind(header);

      id = R.id.selectSiteContactFragment;
      LinearLayout siteContactFragment = ViewBindings.findChildViewById(rootView, id);
      if (siteContactFragment == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a RelativeLayout.
      return new ResponsibilitiesSelectionBinding((RelativeLayout) rootView, bottomNavBinding,
          headerBinding, siteContactFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
