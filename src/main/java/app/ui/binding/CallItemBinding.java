/*
 * Binds an already inflated call row. bind looks up the call icon, the call time, the card include
 * and the phone area beneath a given root view, in that order, and keeps them in final fields. No
 * inflate method is offered, so callers must supply a view whose layout holds all four IDs. The
 * first ID found missing ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class CallItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView callTime;

  /**
   * card_view_call is an include wrapped by ContactDetailsBinding.bind, so its own views are
   * reached through this field.
   */
  @NonNull
  public final ContactDetailsBinding cardViewCall;

  @NonNull
  public final LinearLayout contactPhoneArea;

  private CallItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView callIcon,
      @NonNull TextView callTime, @NonNull ContactDetailsBinding cardViewCall,
      @NonNull LinearLayout contactPhoneArea) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.callTime = callTime;
    this.cardViewCall = cardViewCall;
    this.contactPhoneArea = contactPhoneArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.call_icon;
      ImageView callIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_time;
      TextView callTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.card_view_call;
      View cardViewCall = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCall == null) {
        break missingId;
      }
      // The include is bound right after it is found, so an exception from inside its bind
      // surfaces before the later lookups run.
      ContactDetailsBinding binding_cardViewCall = ContactDetailsBinding.bind(cardViewCall);

      id = R.id.contact_phone_area;
      LinearLayout contactPhoneArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneArea == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the row's root to be one; any other root type throws
      // ClassCastException.
      return new CallItemBinding((RelativeLayout) rootView, callIcon, callTime,
          binding_cardViewCall, contactPhoneArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
