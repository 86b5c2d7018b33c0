/*
 * Binds a staff form layout: a ConstraintLayout root holding required text inputs, a TextView and
 * EditText for the display name, a phone numbers area, an edit icon, a user icon with its wrapper,
 * an included header and an included navigation bar. inflate creates the tree and bind looks up
 * fourteen child ids in a fixed order, wrapping the two includes in their own bindings when each
 * is found. Any id not found stops the walk with an exception naming it, so a returned binding
 * always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;
import ch.nornetor.moticacare.core.MandatoryTextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaffInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editUser;

  @NonNull
  public final LinearLayout staffAddNumber;

  /**
   * The display name is split over a TextView and an EditText under separate ids, and bind
   * requires both.
   */
  @NonNull
  public final TextView staffDisplayNameAuto;

  @NonNull
  public final EditText staffDisplayNameCustom;

  /**
   * Four fields use the MandatoryEditText type and one uses MandatoryTextInputEditText. The casts
   * in bind need the layout to declare exactly these types.
   */
  @NonNull
  public final MandatoryEditText staffEmail;

  @NonNull
  public final MandatoryEditText staffFirstName;

  @NonNull
  public final MandatoryEditText staffFunction;

  /**
   * Bindings of the included bottom and top layouts, exposed in place of the include roots
   * themselves.
   */
  @NonNull
  public final NavigationButtonsBinding staffInfoBottom;

  @NonNull
  public final IconTitleBinding staffInfoTop;

  @NonNull
  public final MandatoryEditText staffLastName;

  @NonNull
  public final MandatoryTextInputEditText staffPassword;

  @NonNull
  public final LinearLayout staffPhonesLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  private StaffInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editUser,
      @NonNull LinearLayout staffAddNumber, @NonNull TextView staffDisplayNameAuto,
      @NonNull EditText staffDisplayNameCustom, @NonNull MandatoryEditText staffEmail,
      @NonNull MandatoryEditText staffFirstName, @NonNull MandatoryEditText staffFunction,
      @NonNull NavigationButtonsBinding staffInfoBottom, @NonNull IconTitleBinding staffInfoTop,
      @NonNull MandatoryEditText staffLastName, @NonNull MandatoryTextInputEditText staffPassword,
      @NonNull LinearLayout staffPhonesLayout, @NonNull ImageView userIcon,
      @NonNull RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.editUser = editUser;
    this.staffAddNumber = staffAddNumber;
    this.staffDisplayNameAuto = staffDisplayNameAuto;
    this.staffDisplayNameCustom = staffDisplayNameCustom;
    this.staffEmail = staffEmail;
    this.staffFirstName = staffFirstName;
    this.staffFunction = staffFunction;
    this.staffInfoBottom = staffInfoBottom;
    this.staffInfoTop = staffInfoTop;
    this.staffLastName = staffLastName;
    this.staffPassword = staffPassword;
    this.staffPhonesLayout = staffPhonesLayout;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. Otherwise the root comes back unattached and
    // the caller adds it.
    View root = inflater.inflate(R.layout.staff_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the alphabetical order of the ids, and the first failure decides which id the
    // message names.
    missingId: {
      id = R.id.edit_user;
      ImageView editUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.staff_add_number;
      LinearLayout staffAddNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffAddNumber == null) {
        break missingId;
      }

      id = R.id.staff_display_name_auto;
      TextView staffDisplayNameAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffDisplayNameAuto == null) {
        break missingId;
      }

      id = R.id.staff_display_name_custom;
      EditText staffDisplayNameCustom = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (staffDisplayNameCustom == null) {
        break missingId;
      }

      id = R.id.staff_email;
      // A view under staff_email that is a plain EditText rather than a MandatoryEditText fails
      // this cast with ClassCastException.
      MandatoryEditText staffEmail = (MandatoryEditText) ViewBindings.findChildViewById(rootView, id);
      if (staffEmail == null) {
        break missingId;
      }

      id = R.id.staff_first_name;
      MandatoryEditText staffFirstName = (MandatoryEditText) ViewBindings.findChildViewById(rootView, id);
      if (staffFirstName == null) {
        break missingId;
      }

      id = R.id.staff_function;
      MandatoryEditText staffFunction = (MandatoryEditText) ViewBindings.findChildViewById(rootView, id);
      if (staffFunction == null) {
        break missingId;
      }

      id = R.id.staff_info_bottom;
      View staffInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (staffInfoBottom == null) {
        break missingId;
      }
      // The bottom include is bound before the top one. When both contain a missing view, the
      // exception comes from NavigationButtonsBinding.bind.
      NavigationButtonsBinding binding_staffInfoBottom = NavigationButtonsBinding.bind(staffInfoBottom);

      id = R.id.staff_info_top;
      View staffInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (staffInfoTop == null) {
        break missingId;
      }
      IconTitleBinding binding_staffInfoTop = IconTitleBinding.bind(staffInfoTop);

      id = R.id.staff_last_name;
      MandatoryEditText staffLastName = (MandatoryEditText) ViewBindings.findChildViewById(rootView, id);
      if (staffLastName == null) {
        break missingId;
      }

      id = R.id.staff_password;
      // The password field needs the MandatoryTextInputEditText type, which is distinct from the
      // MandatoryEditText type of the other required inputs.
      MandatoryTextInputEditText staffPassword = (MandatoryTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (staffPassword == null) {
        break missingId;
      }

      id = R.id.staff_phones_layout;
      LinearLayout staffPhonesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffPhonesLayout == null) {
        break missingId;
      }

      // In this layout user_icon is a plain ImageView, although another layout binds an id of the
      // same name as a StatusIconsBinding.
      id = R.id.user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_wrapper;
      RelativeLayout userIconWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      // The two include bindings take the places of staffInfoBottom and staffInfoTop in the
      // constructor. Every other argument is a view found above, in lookup order.
      return new StaffInfoBinding((ConstraintLayout) rootView, editUser, staffAddNumber, staffDisplayNameAuto, staffDisplayNameCustom, staffEmail, staffFirstName, staffFunction, binding_staffInfoBottom, binding_staffInfoTop, staffLastName, staffPassword, staffPhonesLayout, userIcon, userIconWrapper);
    }
    // The message carries the full resource name, so a missing user_icon_wrapper gives one ending
    // in id/user_icon_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
