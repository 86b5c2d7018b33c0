/*
 * Binds the visitor success layout, a RelativeLayout root with an end button container, a success
 * message, a user icon and the RelativeLayout that wraps that icon. inflate builds the tree from
 * visitor_success and bind resolves all four children, returning the holder or throwing with the
 * first missing view's resource name.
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

public final class VisitorSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout used as the end button; bind looks it up under the id end_btn, so the field
   * name and id differ.
   */
  @NonNull
  public final LinearLayout endButton;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  private VisitorSuccessBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static VisitorSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request; with attachToParent true a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.visitor_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Ordered end_btn, success_message, user_icon, user_icon_wrapper; id is set before each lookup
    // so a break leaves it on the first absent view.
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

      return new VisitorSuccessBinding((RelativeLayout) rootView, endButton, successMessage,
          userIcon, userIconWrapper);
    }
    // getResourceName converts the stored numeric id into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
