/*
 * Binds the floating-action menu item layout, whose LinearLayout root also serves as the fabLayout
 * field, to typed fields for its icon, label and FrameLayout. Only bind is offered, so the caller
 * supplies an already inflated view and bind resolves the three children before constructing the
 * holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class FabMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fabAction;

  @NonNull
  public final LinearLayout fabLayout;

  @NonNull
  public final TextView fabText;

  @NonNull
  public final FrameLayout siteLoginButton;

  private FabMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fabAction,
      @NonNull LinearLayout fabLayout, @NonNull TextView fabText,
      @NonNull FrameLayout siteLoginButton) {
    this.rootView = rootView;
    this.fabAction = fabAction;
    this.fabLayout = fabLayout;
    this.fabText = fabText;
    this.siteLoginButton = siteLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabAction;
      ImageView fabAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAction == null) {
        break missingId;
      }

      // fabLayout is the root itself, not a child, so no id lookup or null check is made; getRoot
      // and fabLayout return the same object.
      LinearLayout fabLayout = (LinearLayout) rootView;

      id = R.id.fabText;
      TextView fabText = ViewBindings.findChildViewById(rootView, id);
      if (fabText == null) {
        break missingId;
      }

      id = R.id.site_login_button;
      FrameLayout siteLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (siteLoginButton == null) {
        break missingId;
      }

      return new FabMenuItemBinding((LinearLayout) rootView, fabAction, fabLayout, fabText,
          siteLoginButton);
    }
    // At this point id holds the first id whose lookup returned null, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
