/*
 * Binds the tag_success layout and exposes the end button container, the success message text, the
 * user icon and the layout wrapping that icon. inflate builds the tree and calls bind. bind finds
 * the four children in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class TagSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout rather than a Button, looked up under the id end_btn, so its field name and its
   * id differ.
   */
  @NonNull
  public final LinearLayout endButton;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  private TagSuccessBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout endButton,
      @NonNull TextView successMessage, @NonNull ImageView userIcon,
      @NonNull RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.endButton = endButton;
    this.successMessage = successMessage;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent only supplies layout parameters; addView runs only
    // for a true flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.end_btn;
      LinearLayout endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.success_message;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // userIcon and userIconWrapper are independent lookups in the whole tree; nothing here
      // checks that one sits inside the other.
      id = R.id.user_icon_wrapper;
      RelativeLayout userIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      return new TagSuccessBinding((RelativeLayout) rootView, endButton, successMessage, userIcon,
          userIconWrapper);
    }
    // For example, a layout lacking success_message exits after the second lookup, user_icon is
    // never searched, and the message gives success_message's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
