/*
 * Binds a resident-selection layout made of a RelativeLayout root, an included header, an included
 * bottom navigation bar and a LinearLayout container. inflate builds the view tree and hands it to
 * bind. bind finds each child by id, wraps the two included layouts in their own bindings, and
 * throws naming the first id it cannot find.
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

public final class AdminVisitorResidentSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included header layout, so its inner views are reached through this binding rather
   * than through fields of this class.
   */
  @NonNull
  public final IconTitleBinding adminVisitorResidentHeader;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final LinearLayout selectResidentFragment;

  private AdminVisitorResidentSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTitleBinding adminVisitorResidentHeader,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull LinearLayout selectResidentFragment) {
    this.rootView = rootView;
    this.adminVisitorResidentHeader = adminVisitorResidentHeader;
    this.bottomNav = bottomNav;
    this.selectResidentFragment = selectResidentFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent but not attached by the inflater. Attaching happens
   * through addView only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static AdminVisitorResidentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_visitor_resident_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminVisitorResidentSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the throw below, with id still set to the view that was missing.
    missingId: {
      id = R.id.admin_visitor_resident_header;
      View adminVisitorResidentHeader = ViewBindings.findChildViewById(rootView, id);
      if (adminVisitorResidentHeader == null) {
        break missingId;
      }
      // The header binding is built before bottom_nav is looked up. A view missing inside the
      // header throws from IconTitleBinding.bind first.
      IconTitleBinding binding_adminVisitorResidentHeader = IconTitleBinding.bind(adminVisitorResidentHeader);

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // A view missing inside the navigation include throws from NavigationButtonsBinding.bind
      // before selectResidentFragment is ever looked up.
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.selectResidentFragment;
      LinearLayout selectResidentFragment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectResidentFragment == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout, or it throws
      // ClassCastException.
      return new AdminVisitorResidentSelectionBinding((RelativeLayout) rootView,
          binding_adminVisitorResidentHeader, binding_bottomNav, selectResidentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
