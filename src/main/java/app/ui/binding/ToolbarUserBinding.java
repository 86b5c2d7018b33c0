/*
 * Gives typed access to a toolbar row whose LinearLayout root holds an icon area, wrapped as
 * StatusIconsBinding, and a title text. Only bind is provided; it looks up both children in order
 * and throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ToolbarUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusIconsBinding userIcon;

  @NonNull
  public final TextView userTitle;

  private ToolbarUserBinding(@NonNull LinearLayout rootView, @NonNull StatusIconsBinding userIcon,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_user_icon;
      View userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }
      // The icon view is wrapped only after the null check, and the wrapper, not the raw view, is
      // stored.
      StatusIconsBinding userIconBinding = StatusIconsBinding.bind(userIcon);

      id = R.id.toolbar_user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the supplied view is not a LinearLayout.
      return new ToolbarUserBinding((LinearLayout) rootView, userIconBinding, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
