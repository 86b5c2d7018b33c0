/*
 * Wraps the group_selection layout. inflate creates its view tree without attaching it, optionally
 * adds the root to parent, and hands that root to bind. bind resolves ten IDs beneath the root in
 * a fixed order, wraps the bottom_nav and user_icon includes in NavigationButtonsBinding and
 * StatusIconsBinding, and passes everything to the private constructor. Success returns an
 * instance whose fields are all set; the first ID not found ends bind with a NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class GroupSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the bottom_nav include's binding, not the view itself; its root and inner views come
   * from NavigationButtonsBinding.
   */
  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final LinearLayout contactFunctionArea;

  @NonNull
  public final ImageView groupSelectionIcon;

  @NonNull
  public final TextView headerFunctionText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerUserName;

  @NonNull
  public final LinearLayout loginHeader;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout loginNav;

  @NonNull
  public final LinearLayout selectGroupFragment;

  /**
   * user_icon is an include here, bound through StatusIconsBinding rather than held as an
   * ImageView.
   */
  @NonNull
  public final StatusIconsBinding userIcon;

  private GroupSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull LinearLayout contactFunctionArea,
      @NonNull ImageView groupSelectionIcon, @NonNull TextView headerFunctionText,
      @NonNull TextView headerTitle, @NonNull TextView headerUserName,
      @NonNull LinearLayout loginHeader, @NonNull RelativeLayout loginNav,
      @NonNull LinearLayout selectGroupFragment, @NonNull StatusIconsBinding userIcon) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.contactFunctionArea = contactFunctionArea;
    this.groupSelectionIcon = groupSelectionIcon;
    this.headerFunctionText = headerFunctionText;
    this.headerTitle = headerTitle;
    this.headerUserName = headerUserName;
    this.loginHeader = loginHeader;
    this.loginNav = loginNav;
    this.selectGroupFragment = selectGroupFragment;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply while
    // returning the inflated root itself. With true, the inflater would return parent, not the
    // layout's root.
    View root = inflater.inflate(R.layout.group_selection, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails with a NullPointerException,
      // so callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If the layout lacks login_header, the first six lookups succeed, id is left at
    // R.id.login_header when the break fires, and the exception message ends in id/login_header.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.group_selection_icon;
      ImageView groupSelectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupSelectionIcon == null) {
        break missingId;
      }

      id = R.id.header_function_text;
      TextView headerFunctionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerFunctionText == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_user_name;
      TextView headerUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerUserName == null) {
        break missingId;
      }

      id = R.id.login_header;
      LinearLayout loginHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.login_nav;
      RelativeLayout loginNav = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.selectGroupFragment;
      LinearLayout selectGroupFragment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupFragment == null) {
        break missingId;
      }

      id = R.id.user_icon;
      View userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }
      StatusIconsBinding binding_userIcon = StatusIconsBinding.bind(userIcon);

      // The arguments follow the constructor's parameter order. rootView itself is cast to
      // RelativeLayout, so a different root type throws ClassCastException.
      return new GroupSelectionBinding((RelativeLayout) rootView, binding_bottomNav,
          contactFunctionArea, groupSelectionIcon, headerFunctionText, headerTitle, headerUserName,
          loginHeader, loginNav, selectGroupFragment, binding_userIcon);
    }
    // This line is reached only through a break, and every break follows an assignment to id, so
    // the name looked up is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
