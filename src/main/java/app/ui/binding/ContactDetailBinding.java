/*
 * Binds a contact detail view tree that has already been inflated. bind searches beneath the given
 * root for ten IDs in a fixed order, casts each hit to its widget type, and passes them to the
 * private constructor. Two of them, location_line and phone_action, are includes wrapped in
 * ContactItemBinding and ActionCardBinding, so their inner views are reached through locationLine
 * and phoneAction. The first ID that is not found stops the search and is reported by name in a
 * NullPointerException; no partly filled instance is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;

import com.google.android.gms.maps.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.card_view; the field name and the ID differ, so searching the layout for
   * "card" finds nothing.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout contactActionBar;

  @NonNull
  public final LinearLayout contactFunctionArea;

  @NonNull
  public final LinearLayout contactGroupArea;

  /**
   * A MapView needs its lifecycle methods forwarded by its owner; this class only looks it up and
   * calls none of them.
   */
  @NonNull
  public final MapView contactMapView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout expandableCard;

  @NonNull
  public final ContactItemBinding locationLine;

  @NonNull
  public final ActionCardBinding phoneAction;

  @NonNull
  public final ImageView userIcon;

  private ContactDetailBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull LinearLayout contactActionBar, @NonNull LinearLayout contactFunctionArea,
      @NonNull LinearLayout contactGroupArea, @NonNull MapView contactMapView,
      @NonNull TextView contactName, @NonNull LinearLayout expandableCard,
      @NonNull ContactItemBinding locationLine, @NonNull ActionCardBinding phoneAction,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.card = card;
    this.contactActionBar = contactActionBar;
    this.contactFunctionArea = contactFunctionArea;
    this.contactGroupArea = contactGroupArea;
    this.contactMapView = contactMapView;
    this.contactName = contactName;
    this.expandableCard = expandableCard;
    this.locationLine = locationLine;
    this.phoneAction = phoneAction;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run top to bottom, so when several IDs are missing only the first in this order is
    // named. For example, a layout lacking both contact_name and user_icon reports contact_name.
    missingId: {
      id = R.id.card_view;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.contact_action_bar;
      LinearLayout contactActionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactActionBar == null) {
        break missingId;
      }

      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.contact_group_area;
      LinearLayout contactGroupArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactGroupArea == null) {
        break missingId;
      }

      id = R.id.contact_map_view;
      // Each cast assumes the ID sits on a view of that type; a mismatch throws ClassCastException
      // rather than the missing-view exception.
      MapView contactMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (contactMapView == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.expandable_card;
      LinearLayout expandableCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableCard == null) {
        break missingId;
      }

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

      id = R.id.user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new ContactDetailBinding((RelativeLayout) rootView, card, contactActionBar,
          contactFunctionArea, contactGroupArea, contactMapView, contactName, expandableCard,
          binding_locationLine, binding_phoneAction, userIcon);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
