/*
 * Gives typed access to the resident_info layout: name and room inputs, an automatic and a custom
 * display-name view, phone containers, a room spinner inside a card, a user icon, and two included
 * sub-layouts. inflate creates the layout and hands it to bind. bind checks each child id in turn,
 * binds the included top and bottom layouts through IconTitleBinding and NavigationButtonsBinding,
 * and calls the private constructor only when every view is present. The resulting fields are
 * final and never null, so callers can use them without checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

public final class ResidentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editUser;

  @NonNull
  public final LinearLayout residentAddNumber;

  /**
   * Typed as TextView while residentDisplayNameCustom is an EditText; code that needs the
   * text-input methods of EditText must use the custom field.
   */
  @NonNull
  public final TextView residentDisplayNameAuto;

  @NonNull
  public final EditText residentDisplayNameCustom;

  /**
   * bind requires the view under R.id.resident_first_name to be a MandatoryEditText, or the
   * assignment fails with ClassCastException; residentLastName and residentRoom carry the same
   * requirement.
   */
  @NonNull
  public final MandatoryEditText residentFirstName;

  /**
   * Nested binding over the included layout found under R.id.resident_info_bottom; the buttons
   * inside it are reached through this object.
   */
  @NonNull
  public final NavigationButtonsBinding residentInfoBottom;

  /**
   * Nested binding over the included layout found under R.id.resident_info_top.
   */
  @NonNull
  public final IconTitleBinding residentInfoTop;

  @NonNull
  public final MandatoryEditText residentLastName;

  @NonNull
  public final LinearLayout residentPhonesLayout;

  @NonNull
  public final MandatoryEditText residentRoom;

  /**
   * Bound from the id room_location_id_card_spinnner as written in bind, whose spelling differs
   * from this field name; the id in bind and the one in the layout must stay identical for the
   * lookup to succeed.
   */
  @NonNull
  public final Spinner roomLocationIdCardSpinner;

  @NonNull
  public final CardView roomLocationIdCardView;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  /**
   * Called only by bind with results it has already checked for null; parameter order must match
   * the argument order of the call at the end of bind, since several parameters share a type and a
   * swap would still compile.
   */
  private ResidentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editUser,
      @NonNull LinearLayout residentAddNumber, @NonNull TextView residentDisplayNameAuto,
      @NonNull EditText residentDisplayNameCustom, @NonNull MandatoryEditText residentFirstName,
      @NonNull NavigationButtonsBinding residentInfoBottom,
      @NonNull IconTitleBinding residentInfoTop, @NonNull MandatoryEditText residentLastName,
      @NonNull LinearLayout residentPhonesLayout, @NonNull MandatoryEditText residentRoom,
      @NonNull Spinner roomLocationIdCardSpinner, @NonNull CardView roomLocationIdCardView,
      @NonNull ImageView userIcon, @NonNull RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.editUser = editUser;
    this.residentAddNumber = residentAddNumber;
    this.residentDisplayNameAuto = residentDisplayNameAuto;
    this.residentDisplayNameCustom = residentDisplayNameCustom;
    this.residentFirstName = residentFirstName;
    this.residentInfoBottom = residentInfoBottom;
    this.residentInfoTop = residentInfoTop;
    this.residentLastName = residentLastName;
    this.residentPhonesLayout = residentPhonesLayout;
    this.residentRoom = residentRoom;
    this.roomLocationIdCardSpinner = roomLocationIdCardSpinner;
    this.roomLocationIdCardView = roomLocationIdCardView;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout parameters but never attaches by itself; the
    // explicit addView below does that when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.resident_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidentInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Any missing view breaks out of this labeled block. id always holds the id of the lookup just
    // attempted, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.edit_user;
      ImageView editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.resident_add_number;
      LinearLayout residentAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (residentAddNumber == null) {
        break missingId;
      }

      id = R.id.resident_display_name_auto;
      TextView residentDisplayNameAuto = ViewBindings.findChildViewById(rootView, id);
      if (residentDisplayNameAuto == null) {
        break missingId;
      }

      id = R.id.resident_display_name_custom;
      EditText residentDisplayNameCustom = ViewBindings.findChildViewById(rootView, id);
      if (residentDisplayNameCustom == null) {
        break missingId;
      }

      id = R.id.resident_first_name;
      // The generic lookup is cast to MandatoryEditText at this assignment, so a plain EditText in
      // the layout fails here with ClassCastException, not with the missing-view message.
      MandatoryEditText residentFirstName = ViewBindings.findChildViewById(rootView, id);
      if (residentFirstName == null) {
        break missingId;
      }

      id = R.id.resident_info_bottom;
      View residentInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (residentInfoBottom == null) {
        break missingId;
      }
      // Binding the included layout now means a missing view inside it is reported by
      // NavigationButtonsBinding before residentInfoTop or any later view here is checked.
      NavigationButtonsBinding binding_residentInfoBottom = NavigationButtonsBinding.bind(residentInfoBottom);

      id = R.id.resident_info_top;
      View residentInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (residentInfoTop == null) {
        break missingId;
      }
      // The top sub-layout is bound the same way, so its own missing views also surface before the
      // remaining lookups of this layout.
      IconTitleBinding binding_residentInfoTop = IconTitleBinding.bind(residentInfoTop);

      id = R.id.resident_last_name;
      MandatoryEditText residentLastName = ViewBindings.findChildViewById(rootView, id);
      if (residentLastName == null) {
        break missingId;
      }

      id = R.id.resident_phones_layout;
      LinearLayout residentPhonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentPhonesLayout == null) {
        break missingId;
      }

      id = R.id.resident_room;
      MandatoryEditText residentRoom = ViewBindings.findChildViewById(rootView, id);
      if (residentRoom == null) {
        break missingId;
      }

      id = R.id.room_location_id_card_spinnner;
      Spinner roomLocationIdCardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roomLocationIdCardSpinner == null) {
        break missingId;
      }

      id = R.id.room_location_id_card_view;
      CardView roomLocationIdCardView = ViewBindings.findChildViewById(rootView, id);
      if (roomLocationIdCardView == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_wrapper;
      RelativeLayout userIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException after every child lookup has passed.
      return new ResidentInfoBinding((ConstraintLayout) rootView, editUser, residentAddNumber,
          residentDisplayNameAuto, residentDisplayNameCustom, residentFirstName,
          binding_residentInfoBottom, binding_residentInfoTop, residentLastName,
          residentPhonesLayout, residentRoom, roomLocationIdCardSpinner, roomLocationIdCardView,
          userIcon, userIconWrapper);
    }
    // getResourceName maps the numeric id to its resource name so the thrown message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
