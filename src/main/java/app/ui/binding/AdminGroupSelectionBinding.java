/*
 * Gives typed access to the admin_group_selection layout: its header, bottom navigation and group
 * container. Both inflate and bind end in bind, which resolves each required child in a fixed
 * order, wraps the header and bottom bar in their own bindings, and throws on the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdminGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTitleBinding header;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final LinearLayout groupFragment;

  private AdminGroupSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTitleBinding header, @NonNull NavigationButtonsBinding bottomNav,
      @NonNull LinearLayout groupFragment) {
    this.rootView = rootView;
    this.header = header;
    this.bottomNav = bottomNav;
    this.groupFragment = groupFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the layout root rather than the
    // parent, while the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.admin_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view;
    // with bottom_nav absent, the message names it and the group container is never searched.
    missingId: {
      id = R.id.admin_group_header;
      View _header = ViewBindings.findChildViewById(rootView, id);
      if (_header == null) {
        break missingId;
      }
      IconTitleBinding header = IconTitleBinding.bind(_header);

      id = R.id.bottom_nav;
      View _bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (_bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding bottomNav = NavigationButtonsBinding.bind(_bottomNav);

      id = R.id.selectGroupFragment;
      LinearLayout groupFragment = ViewBindings.findChildViewById(rootView, id);
      if (groupFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new AdminGroupSelectionBinding((RelativeLayout) rootView, header, bottomNav,
          groupFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
