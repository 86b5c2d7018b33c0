/*
 * Wraps a RelativeLayout with two images, a status icon and a user icon. bind, the only way in,
 * finds the status icon first and the user icon second, throwing with the resource name of the
 * first absent one; otherwise it returns a binding whose fields are both non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusIconsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView userIcon;

  private StatusIconsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView statusIcon,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusIconsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path can read the id that was being searched
    // when the break happened.
    int id;
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new StatusIconsBinding((RelativeLayout) rootView, statusIcon, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
