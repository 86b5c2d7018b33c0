/*
 * Gives typed access to the contact_success layout, with the same four ids and view types as
 * AdminSuccessBinding. inflate builds the tree, and bind checks end_btn, success_message,
 * user_icon and user_icon_wrapper in that order. It builds the instance only when all four exist;
 * otherwise it throws a NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class ContactSuccessBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  /**
   * LinearLayout read from R.id.end_btn; a view of another type under that id makes the cast in
   * bind throw ClassCastException.
   */
  public final android.widget.LinearLayout endButton;

  public final android.widget.TextView successMessage;

  public final android.widget.ImageView userIcon;

  public final android.widget.RelativeLayout userIconWrapper;

  private ContactSuccessBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout endButton,
      @androidx.annotation.NonNull android.widget.TextView successMessage,
      @androidx.annotation.NonNull android.widget.ImageView userIcon,
      @androidx.annotation.NonNull android.widget.RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.endButton = endButton;
    this.successMessage = successMessage;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ContactSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error code, with id naming the view that
    // failed.
    missingId: {
      id = R.id.end_btn;
      android.widget.LinearLayout endButton = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.success_message;
      android.widget.TextView successMessage = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.user_icon;
      android.widget.ImageView userIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_wrapper;
      android.widget.RelativeLayout userIconWrapper =
          (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after every lookup has passed, so a root of another type fails
      // here rather than earlier.
      return new ContactSuccessBinding((android.widget.RelativeLayout) rootView, endButton,
          successMessage, userIcon, userIconWrapper);
    }
    // Example: with success_message absent, the first lookup passes, id is R.id.success_message,
    // and the exception text is "Missing required view with ID: " plus that id's
    // package:id/success_message name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ContactSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true, the next step adds the root
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.contact_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
