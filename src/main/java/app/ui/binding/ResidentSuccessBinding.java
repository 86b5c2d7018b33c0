/*
 * Gives typed access to the resident_success layout: a RelativeLayout root with an end button, a
 * message, an icon and the icon's wrapper. inflate builds the layout and passes it to bind. bind
 * finds the four views in order and throws a NullPointerException naming the first one absent.
 * Only then does it construct the object.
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

public final class ResidentSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named endButton, but bind finds it under the id end_btn.
   */
  @NonNull
  public final LinearLayout endButton;

  @NonNull
  public final TextView successMessage;

  /**
   * A plain ImageView here, whereas login_summary binds the same user_icon id as a nested
   * StatusIconsBinding.
   */
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  /**
   * Private; bind passes the views in the declared order after checking each one.
   */
  private ResidentSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout endButton, @NonNull TextView successMessage,
      @NonNull ImageView userIcon, @NonNull RelativeLayout userIconWrapper) {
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

  /**
   * parent must be non-null when attachToParent is true, since the view is added to it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ResidentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resident_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If user_icon is absent, end_btn and success_message are found, then the message names
   * user_icon, and user_icon_wrapper is never searched.
   */
  @NonNull
  public static ResidentSuccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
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

      id = R.id.user_icon_wrapper;
      RelativeLayout userIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      return new ResidentSuccessBinding((RelativeLayout) rootView, endButton, successMessage,
          userIcon, userIconWrapper);
    }
    // getResourceName produces the package:type/name text of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
