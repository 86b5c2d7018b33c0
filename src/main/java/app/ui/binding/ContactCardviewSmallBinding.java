/*
 * Binds a small contact card layout: a RelativeLayout root holding a card, an icon area with its
 * own card, a name text and two icons. Both inflate overloads end in bind. bind looks up the six
 * child views by id in a fixed order and either returns a binding with every field set or throws
 * naming the first missing id.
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
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactCardviewSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout contactIconArea;

  @NonNull
  public final CardView contactIconCard;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView userIcon;

  private ContactCardviewSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull RelativeLayout contactIconArea,
      @NonNull CardView contactIconCard, @NonNull TextView contactName,
      @NonNull ImageView statusIcon, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contactIconArea = contactIconArea;
    this.contactIconCard = contactIconCard;
    this.contactName = contactName;
    this.statusIcon = statusIcon;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the inflater has no container to
   * derive the root's layout params from.
   */
  @NonNull
  public static ContactCardviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCardviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.contact_cardview_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCardviewSmallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order decides which id is reported. If both status_icon and user_icon are absent,
    // the message names status_icon, the first one reached.
    missingId: {
      id = R.id.card_view;
      // Each cast is checked only at run time. If the layout puts a different view type under this
      // id, bind throws ClassCastException instead of the missing-view exception.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contact_icon_area;
      RelativeLayout contactIconArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactIconArea == null) {
        break missingId;
      }

      id = R.id.contact_icon_card;
      CardView contactIconCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contactIconCard == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new ContactCardviewSmallBinding((RelativeLayout) rootView, cardView, contactIconArea,
          contactIconCard, contactName, statusIcon, userIcon);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // contact_name gives a message ending in id/contact_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
