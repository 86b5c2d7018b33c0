/*
 * Gives typed access to the views of the actuator_info layout, so callers avoid their own lookups.
 * inflate builds the view tree from R.layout.actuator_info and hands its root to bind. bind finds
 * each required child by id in a fixed order and wraps the two included sub-layouts in their own
 * bindings. Only then does it call the private constructor, so a finished instance has every field
 * set. If a child is absent, bind throws a NullPointerException naming the first id it could not
 * find, and no instance is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class ActuatorInfoBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout; getRoot returns this same object.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.EditText actuatorDescription;

  public final android.widget.TextView actuatorDisplayNameAuto;

  /**
   * Custom edit text read from R.id.actuator_displayname, separate from the plain TextView read
   * from R.id.actuator_display_name_auto.
   */
  public final ch.nornetor.moticacare.core.MandatoryEditText actuatorDisplayname;

  /**
   * Holds a binding for the include at R.id.actuator_info_bottom, not a raw view, so the include's
   * own children are reached through it.
   */
  public final app.ui.binding.NavigationButtonsBinding actuatorInfoBottom;

  public final app.ui.binding.IconTitleBinding actuatorInfoTop;

  public final android.widget.ImageView editUser;

  public final android.widget.Spinner roomLocationIdCardSpinnner;

  public final androidx.cardview.widget.CardView roomLocationIdCardView;

  public final android.widget.EditText roomNumberTv;

  public final android.widget.ImageView userIcon;

  public final android.widget.RelativeLayout userIconWrapper;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these references
   * is null once the object exists.
   */
  private ActuatorInfoBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText actuatorDescription,
      @androidx.annotation.NonNull android.widget.TextView actuatorDisplayNameAuto,
      @androidx.annotation.NonNull ch.nornetor.moticacare.core.MandatoryEditText actuatorDisplayname,
      @androidx.annotation.NonNull app.ui.binding.NavigationButtonsBinding actuatorInfoBottom,
      @androidx.annotation.NonNull app.ui.binding.IconTitleBinding actuatorInfoTop,
      @androidx.annotation.NonNull android.widget.ImageView editUser,
      @androidx.annotation.NonNull android.widget.Spinner roomLocationIdCardSpinnner,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView roomLocationIdCardView,
      @androidx.annotation.NonNull android.widget.EditText roomNumberTv,
      @androidx.annotation.NonNull android.widget.ImageView userIcon,
      @androidx.annotation.NonNull android.widget.RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.actuatorDescription = actuatorDescription;
    this.actuatorDisplayNameAuto = actuatorDisplayNameAuto;
    this.actuatorDisplayname = actuatorDisplayname;
    this.actuatorInfoBottom = actuatorInfoBottom;
    this.actuatorInfoTop = actuatorInfoTop;
    this.editUser = editUser;
    this.roomLocationIdCardSpinnner = roomLocationIdCardSpinnner;
    this.roomLocationIdCardView = roomLocationIdCardView;
    this.roomNumberTv = roomNumberTv;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActuatorInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, and the
    // message below reports that id.
    int id;
    // Each step either falls through to the next lookup or breaks out of this block; the return at
    // its end runs only when all eleven children were found.
    missingId: {
      id = R.id.actuator_description;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id; if the view has another type, the cast throws
      // ClassCastException instead.
      android.widget.EditText actuatorDescription = (android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actuatorDescription == null) {
        break missingId;
      }

      id = R.id.actuator_display_name_auto;
      android.widget.TextView actuatorDisplayNameAuto =
          (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actuatorDisplayNameAuto == null) {
        break missingId;
      }

      id = R.id.actuator_displayname;
      ch.nornetor.moticacare.core.MandatoryEditText actuatorDisplayname =
          (ch.nornetor.moticacare.core.MandatoryEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actuatorDisplayname == null) {
        break missingId;
      }

      id = R.id.actuator_info_bottom;
      // Included layouts are fetched as plain View and passed to the nested binding's bind, which
      // runs its own checks and can throw its own missing-view error before the ids after this one
      // are looked up.
      View actuatorInfoBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actuatorInfoBottom == null) {
        break missingId;
      }
      app.ui.binding.NavigationButtonsBinding binding_actuatorInfoBottom = app.ui.binding.NavigationButtonsBinding.bind(actuatorInfoBottom);

      id = R.id.actuator_info_top;
      View actuatorInfoTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actuatorInfoTop == null) {
        break missingId;
      }
      app.ui.binding.IconTitleBinding binding_actuatorInfoTop = app.ui.binding.IconTitleBinding.bind(actuatorInfoTop);

      id = R.id.edit_user;
      android.widget.ImageView editUser = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.room_location_id_card_spinnner;
      android.widget.Spinner roomLocationIdCardSpinnner =
          (android.widget.Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roomLocationIdCardSpinnner == null) {
        break missingId;
      }

      id = R.id.room_location_id_card_view;
      androidx.cardview.widget.CardView roomLocationIdCardView =
          (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roomLocationIdCardView == null) {
        break missingId;
      }

      id = R.id.room_number_tv;
      android.widget.EditText roomNumberTv = (android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (roomNumberTv == null) {
        break missingId;
      }

      id = R.id.user_icon;
      android.widget.ImageView userIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_wrapper;
      android.widget.RelativeLayout userIconWrapper =
          (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException.
      return new ActuatorInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          actuatorDescription, actuatorDisplayNameAuto, actuatorDisplayname,
          binding_actuatorInfoBottom, binding_actuatorInfoTop, editUser, roomLocationIdCardSpinnner,
          roomLocationIdCardView, roomNumberTv, userIcon, userIconWrapper);
    }
    // Example: if edit_user is absent but the five ids before it were found, id still equals
    // R.id.edit_user, and the message is "Missing required view with ID: " followed by its
    // resource name in package:id/edit_user form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ActuatorInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; the next step adds it when asked, and bind runs on the new root in both cases.
    View root = inflater.inflate(R.layout.actuator_info, parent, false);
    // parent may be null only when attachToParent is false; a null parent with true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
