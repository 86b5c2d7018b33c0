/*
 * Holds typed references to the views under a contact-details root, which is a RelativeLayout.
 * Only bind is offered, so the caller supplies a view tree that was already inflated. bind looks
 * up twelve children in a fixed order and wraps the six included layouts in StatusIconsBinding,
 * ActionCardBinding or ContactItemBinding. It then either builds the binding or throws an
 * exception naming the first id that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ContactDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contactActionBar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View contactActionSeparator;

  @NonNull
  public final LinearLayout contactFunctionArea;

  @NonNull
  public final LinearLayout contactGroupArea;

  @NonNull
  public final StatusIconsBinding contactIconArea;

  @NonNull
  public final TextView contactName;

  /**
   * infoAction and phoneAction share the ActionCardBinding type, but each is a separate binding
   * over its own view, found under info_action or phone_action.
   */
  @NonNull
  public final ActionCardBinding infoAction;

  /**
   * locationLine, phoneLine and roleLine all use ContactItemBinding; each wraps the view found
   * under location_line, phone_line or role_line respectively.
   */
  @NonNull
  public final ContactItemBinding locationLine;

  @NonNull
  public final ActionCardBinding phoneAction;

  @NonNull
  public final ContactItemBinding phoneLine;

  @NonNull
  public final ContactItemBinding roleLine;

  private ContactDetailsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout contactActionBar, @NonNull View contactActionSeparator,
      @NonNull LinearLayout contactFunctionArea, @NonNull LinearLayout contactGroupArea,
      @NonNull StatusIconsBinding contactIconArea, @NonNull TextView contactName,
      @NonNull ActionCardBinding infoAction, @NonNull ContactItemBinding locationLine,
      @NonNull ActionCardBinding phoneAction, @NonNull ContactItemBinding phoneLine,
      @NonNull ContactItemBinding roleLine) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contactActionBar = contactActionBar;
    this.contactActionSeparator = contactActionSeparator;
    this.contactFunctionArea = contactFunctionArea;
    this.contactGroupArea = contactGroupArea;
    this.contactIconArea = contactIconArea;
    this.contactName = contactName;
    this.infoAction = infoAction;
    this.locationLine = locationLine;
    this.phoneAction = phoneAction;
    this.phoneLine = phoneLine;
    this.roleLine = roleLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      // findChildViewById returns null when no view under rootView carries this id; the null check
      // then jumps past the return to the exception.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contact_action_bar;
      LinearLayout contactActionBar = ViewBindings.findChildViewById(rootView, id);
      // If card_view is found but contact_action_bar is not, id still holds
      // R.id.contact_action_bar when the block is left, so the exception names that id and none of
      // the later lookups run.
      if (contactActionBar == null) {
        break missingId;
      }

      id = R.id.contact_action_separator;
      View contactActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactActionSeparator == null) {
        break missingId;
      }

      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.contact_group_area;
      LinearLayout contactGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupArea == null) {
        break missingId;
      }

      id = R.id.contact_icon_area;
      // Included layouts are looked up as plain Views, then passed to the nested binding's bind,
      // and only that binding is kept in the field.
      View contactIconArea = ViewBindings.findChildViewById(rootView, id);
      if (contactIconArea == null) {
        break missingId;
      }
      StatusIconsBinding binding_contactIconArea = StatusIconsBinding.bind(contactIconArea);

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.info_action;
      View infoAction = ViewBindings.findChildViewById(rootView, id);
      if (infoAction == null) {
        break missingId;
      }
      ActionCardBinding binding_infoAction = ActionCardBinding.bind(infoAction);

      id = R.id.location_line;
      View locationLine = ViewBindings.findChildViewById(rootView, id);
      if (locationLine == null) {
        break missingId;
      }
      ContactItemBinding binding_locationLine = ContactItemBinding.bind(locationLine);

      id = R.id.phone_action;
      View phoneAction = ViewBindings.findChildViewById(rootView, id);
      if (phoneAction == null) {
        break missingId;
      }
      ActionCardBinding binding_phoneAction = ActionCardBinding.bind(phoneAction);

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }
      ContactItemBinding binding_phoneLine = ContactItemBinding.bind(phoneLine);

      id = R.id.role_line;
      View roleLine = ViewBindings.findChildViewById(rootView, id);
      if (roleLine == null) {
        break missingId;
      }
      ContactItemBinding binding_roleLine = ContactItemBinding.bind(roleLine);

      // Reached only when all twelve lookups succeeded; the cast requires the root passed in to be
      // a RelativeLayout.
      return new ContactDetailsBinding((RelativeLayout) rootView, cardView, contactActionBar,
          contactActionSeparator, contactFunctionArea, contactGroupArea, binding_contactIconArea,
          contactName, binding_infoAction, binding_locationLine, binding_phoneAction, binding_phoneLine,
          binding_roleLine);
    }
    // getResourceName renders the failing id as package:type/entry, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
