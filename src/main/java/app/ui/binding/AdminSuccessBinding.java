/*
 * Gives typed access to the tag_admin_success layout. inflate creates the tree, and bind finds
 * four required children in the order end_btn, success_message, user_icon, user_icon_wrapper
 * before building the instance. The first missing id stops bind with a NullPointerException that
 * names it. getRoot returns the RelativeLayout root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class AdminSuccessBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  /**
   * LinearLayout read from R.id.end_btn; the cast requires the view under that id to be a
   * LinearLayout.
   */
  public final android.widget.LinearLayout endButton;

  public final android.widget.TextView successMessage;

  public final android.widget.ImageView userIcon;

  public final android.widget.RelativeLayout userIconWrapper;

  private AdminSuccessBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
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
  public static AdminSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block and leaves id at that view's id; the return
    // is reached only when all four lookups succeed.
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

      // rootView is cast to RelativeLayout only after the lookups, so a root of another type gets
      // past every check and fails here with ClassCastException.
      return new AdminSuccessBinding((android.widget.RelativeLayout) rootView, endButton,
          successMessage, userIcon, userIconWrapper);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, a missing
    // user_icon produces "Missing required view with ID: " followed by a name ending in
    // id/user_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static AdminSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; the add happens next
    // when requested, and a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.tag_admin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
