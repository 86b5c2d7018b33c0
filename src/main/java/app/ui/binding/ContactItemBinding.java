/*
 * Binds a contact row whose LinearLayout root holds an icon and a text view. There is no inflate
 * method, so callers pass an existing view to bind, as the profile phone card does for its
 * included rows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ContactItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView contactIcon;

  public final LinearLayout contactLayout;

  public final TextView contactText;

  private ContactItemBinding(LinearLayout rootView, ImageView contactIcon,
      LinearLayout contactLayout, TextView contactText) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactLayout = contactLayout;
    this.contactText = contactText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root itself serves as contactLayout, so it is cast rather than searched for and no id is
   * recorded for it. Only contact_icon and contact_text can be reported missing. The cast throws
   * ClassCastException if the root is not a LinearLayout.
   */
  public static ContactItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contact_icon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, R.id.contact_icon);
      if (contactIcon != null) {
        LinearLayout contactLayout = (LinearLayout) rootView;

        id = R.id.contact_text;
        TextView contactText = ViewBindings.findChildViewById(rootView, R.id.contact_text);
        if (contactText != null) {
          return new ContactItemBinding((LinearLayout) rootView, contactIcon, contactLayout,
              contactText);
        }
      }
      break missingId;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
