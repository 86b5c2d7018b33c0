/*
 * Binds an already inflated phone card. bind searches beneath the given root for seven IDs in
 * order, casts each to its widget type, and wraps the phone_user_icon include in a
 * StatusIconsBinding before the final constructor call. There is no inflate method here, so the
 * caller owns inflation and passes in the root. A missing ID stops the search and is reported by
 * name in a NullPointerException; a returned instance has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class PhoneCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView phoneCardView;

  @NonNull
  public final FrameLayout phoneCloseIcon;

  @NonNull
  public final LinearLayout phoneList;

  @NonNull
  public final LinearLayout phoneTopBar;

  /**
   * Holds the include's binding; the views inside it are reached through its fields.
   */
  @NonNull
  public final StatusIconsBinding phoneUserIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  private PhoneCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView phoneCardView,
      @NonNull FrameLayout phoneCloseIcon, @NonNull LinearLayout phoneList,
      @NonNull LinearLayout phoneTopBar, @NonNull StatusIconsBinding phoneUserIcon,
      @NonNull TextView userName, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.phoneCardView = phoneCardView;
    this.phoneCloseIcon = phoneCloseIcon;
    this.phoneList = phoneList;
    this.phoneTopBar = phoneTopBar;
    this.phoneUserIcon = phoneUserIcon;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With all seven IDs present, control falls through to the return. If, say, phone_list is
    // missing, the card view and close icon have been found, id is R.id.phone_list at the break,
    // and the message ends in id/phone_list.
    missingId: {
      id = R.id.phone_card_view;
      CardView phoneCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCardView == null) {
        break missingId;
      }

      id = R.id.phone_close_icon;
      FrameLayout phoneCloseIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneCloseIcon == null) {
        break missingId;
      }

      id = R.id.phone_list;
      LinearLayout phoneList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.phone_top_bar;
      LinearLayout phoneTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneTopBar == null) {
        break missingId;
      }

      id = R.id.phone_user_icon;
      View phoneUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneUserIcon == null) {
        break missingId;
      }
      // The include is bound straight after its lookup, so an exception from its bind surfaces
      // before user_name and user_role are searched.
      StatusIconsBinding binding_phoneUserIcon = StatusIconsBinding.bind(phoneUserIcon);

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_role;
      TextView userRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PhoneCardBinding((RelativeLayout) rootView, phoneCardView, phoneCloseIcon,
          phoneList, phoneTopBar, binding_phoneUserIcon, userName, userRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
