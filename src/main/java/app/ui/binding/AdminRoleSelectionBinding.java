/*
 * Holds typed references to the views of the admin_role_selection layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id, wraps the two included layouts in their own bindings, and then either returns a new
 * binding or throws an exception naming the first id it could not find.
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

public final class AdminRoleSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the IconTitleBinding built from the view found under admin_role_header, not that raw
   * view.
   */
  @NonNull
  public final IconTitleBinding roleHeader;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final LinearLayout selectRoleFragment;

  private AdminRoleSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTitleBinding roleHeader, @NonNull NavigationButtonsBinding bottomNav,
      @NonNull LinearLayout selectRoleFragment) {
    this.rootView = rootView;
    this.roleHeader = roleHeader;
    this.bottomNav = bottomNav;
    this.selectRoleFragment = selectRoleFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminRoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; when attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.admin_role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminRoleSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.admin_role_header;
      View roleHeader = ViewBindings.findChildViewById(rootView, id);
      if (roleHeader == null) {
        break missingId;
      }
      IconTitleBinding binding_roleHeader = IconTitleBinding.bind(roleHeader);

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.selectRoleFragment;
      LinearLayout selectRoleFragment = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleFragment == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout; any other class
      // throws ClassCastException.
      return new AdminRoleSelectionBinding((RelativeLayout) rootView, binding_roleHeader,
          binding_bottomNav, selectRoleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
