/*
 * Binds a phone entry card: a RelativeLayout root with a CardView, a phone area, delete and
 * favourite icons, a type text, and two contact rows. inflate builds the tree from
 * R.layout.profile_phone_cardview. bind looks up the seven children by id and wraps phone_line and
 * role_line with ContactItemBinding.bind. Each of those rows must therefore have a LinearLayout
 * root containing contact_icon and contact_text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ProfilePhoneCardViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView cardView;

  public final LinearLayout phoneArea;

  public final ImageView phoneDeleteIcon;

  public final ImageView phoneFavIcon;

  public final ContactItemBinding phoneLine;

  public final TextView phoneType;

  public final ContactItemBinding roleLine;

  private ProfilePhoneCardViewBinding(RelativeLayout rootView, CardView cardView,
      LinearLayout phoneArea, ImageView phoneDeleteIcon, ImageView phoneFavIcon,
      ContactItemBinding phoneLine, TextView phoneType, ContactItemBinding roleLine) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.phoneArea = phoneArea;
    this.phoneDeleteIcon = phoneDeleteIcon;
    this.phoneFavIcon = phoneFavIcon;
    this.phoneLine = phoneLine;
    this.phoneType = phoneType;
    this.roleLine = roleLine;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and so no parent layout params.
   */
  public static ProfilePhoneCardViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added by addView after
   * inflating with attachToRoot false.
   */
  public static ProfilePhoneCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_phone_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfilePhoneCardViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView != null) {
        id = R.id.phone_area;
        LinearLayout phoneArea = ViewBindings.findChildViewById(rootView, R.id.phone_area);
        if (phoneArea != null) {
          id = R.id.phone_delete_icon;
          ImageView phoneDeleteIcon = ViewBindings.findChildViewById(rootView, R.id.phone_delete_icon);
          if (phoneDeleteIcon != null) {
            id = R.id.phone_fav_icon;
            ImageView phoneFavIcon = ViewBindings.findChildViewById(rootView, R.id.phone_fav_icon);
            if (phoneFavIcon != null) {
              id = R.id.phone_line;
              View phoneLine = ViewBindings.findChildViewById(rootView, R.id.phone_line);
              if (phoneLine != null) {
                // ContactItemBinding.bind checks the row at once. If the row lacks contact_text,
                // its own NullPointerException names contact_text rather than phone_line, and
                // phone_type and role_line are never looked up.
                ContactItemBinding binding_phoneLine = ContactItemBinding.bind(phoneLine);

                id = R.id.phone_type;
                TextView phoneType = ViewBindings.findChildViewById(rootView, R.id.phone_type);
                if (phoneType != null) {
                  id = R.id.role_line;
                  View roleLine = ViewBindings.findChildViewById(rootView, R.id.role_line);
                  if (roleLine != null) {
                    // The role row gets the same checks, so both rows must share the contact row
                    // structure.
                    ContactItemBinding binding_roleLine = ContactItemBinding.bind(roleLine);

                    // Reached only after both rows are bound; the cast requires a RelativeLayout
                    // root.
                    return new ProfilePhoneCardViewBinding((RelativeLayout) rootView, cardView,
                        phoneArea, phoneDeleteIcon, phoneFavIcon, binding_phoneLine, phoneType,
                        binding_roleLine);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // Reports only ids looked up directly in this card; a failure inside a contact row is thrown
    // by ContactItemBinding instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
