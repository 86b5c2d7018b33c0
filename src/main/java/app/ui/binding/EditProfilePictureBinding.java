/*
 * Binds the edit_profile_picture screen: a display name, two images and an icon wrapper, plus a
 * header and a bottom bar that are both included layouts with their own bindings. inflate creates
 * the view tree and calls bind. bind looks up the six children in a fixed order and stops at the
 * first one missing, throwing with its resource name. On success it returns a binding whose root
 * is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class EditProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This text view has id edit_picture_displayname.
   */
  @NonNull
  public final TextView displayName;

  /**
   * Bound from id edit_user; the field name differs from the id.
   */
  @NonNull
  public final ImageView editUserImage;

  @NonNull
  public final NavigationButtonsBinding staffInfoBottom;

  @NonNull
  public final IconTitleBinding staffInfoHeader;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  private EditProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull ImageView editUserImage,
      @NonNull NavigationButtonsBinding staffInfoBottom,
      @NonNull IconTitleBinding staffInfoHeader, @NonNull ImageView userIcon,
      @NonNull RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.editUserImage = editUserImage;
    this.staffInfoBottom = staffInfoBottom;
    this.staffInfoHeader = staffInfoHeader;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when attachToParent is true; in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.edit_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfilePictureBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.edit_picture_displayname;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.edit_user;
      ImageView editUserImage = ViewBindings.findChildViewById(rootView, id);
      if (editUserImage == null) {
        break missingId;
      }

      id = R.id.staff_info_bottom;
      View staffInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (staffInfoBottom == null) {
        break missingId;
      }
      // The bottom view is wrapped in NavigationButtonsBinding, so its buttons are reached through
      // staffInfoBottom instead of separate lookups here.
      NavigationButtonsBinding binding_staffInfoBottom = NavigationButtonsBinding.bind(staffInfoBottom);

      id = R.id.staff_info_header;
      View staffInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (staffInfoHeader == null) {
        break missingId;
      }
      // The header is wrapped in IconTitleBinding in the same way.
      IconTitleBinding binding_staffInfoHeader = IconTitleBinding.bind(staffInfoHeader);

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_wrapper;
      RelativeLayout userIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new EditProfilePictureBinding((ConstraintLayout) rootView, displayName, editUserImage,
          binding_staffInfoBottom, binding_staffInfoHeader, userIcon, userIconWrapper);
    }
    // Because the checks run in field order, a layout missing both user_icon and user_icon_wrapper
    // reports only user_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
