/*
 * Binds the visitor_info form: name fields of type MandatoryEditText, an automatic and a custom
 * display name, a profile image with an edit icon, a phone number list with an add control, and an
 * included header and bottom bar. inflate builds the layout and delegates to bind. bind resolves
 * eleven children in field order and throws, naming the id, at the first one that is absent. On
 * success it returns a binding over a ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

public final class VisitorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same ids edit_user, user_icon and user_icon_wrapper as the profile picture binding,
   * so both layouts must declare views with those ids and matching types.
   */
  @NonNull
  public final ImageView editUserImage;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userIconWrapper;

  @NonNull
  public final LinearLayout visitorAddNumber;

  /**
   * The display name is offered twice: this TextView is for the automatic form, and the EditText
   * below holds a custom one.
   */
  @NonNull
  public final TextView visitorDisplayNameAuto;

  @NonNull
  public final EditText visitorDisplayNameCustom;

  /**
   * The two name fields are MandatoryEditText from the core package, so the layout has to use that
   * class for these ids.
   */
  @NonNull
  public final MandatoryEditText visitorFirstName;

  @NonNull
  public final NavigationButtonsBinding visitorInfoBottom;

  @NonNull
  public final IconTitleBinding visitorInfoTop;

  @NonNull
  public final MandatoryEditText visitorLastName;

  /**
   * An empty LinearLayout for phone rows; this binding only holds the container and adds no rows
   * itself.
   */
  @NonNull
  public final LinearLayout visitorPhonesLayout;

  private VisitorInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editUserImage,
      @NonNull ImageView userIcon, @NonNull RelativeLayout userIconWrapper,
      @NonNull LinearLayout visitorAddNumber, @NonNull TextView visitorDisplayNameAuto,
      @NonNull EditText visitorDisplayNameCustom, @NonNull MandatoryEditText visitorFirstName,
      @NonNull NavigationButtonsBinding visitorInfoBottom,
      @NonNull IconTitleBinding visitorInfoTop, @NonNull MandatoryEditText visitorLastName,
      @NonNull LinearLayout visitorPhonesLayout) {
    this.rootView = rootView;
    this.editUserImage = editUserImage;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
    this.visitorAddNumber = visitorAddNumber;
    this.visitorDisplayNameAuto = visitorDisplayNameAuto;
    this.visitorDisplayNameCustom = visitorDisplayNameCustom;
    this.visitorFirstName = visitorFirstName;
    this.visitorInfoBottom = visitorInfoBottom;
    this.visitorInfoTop = visitorInfoTop;
    this.visitorLastName = visitorLastName;
    this.visitorPhonesLayout = visitorPhonesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only when attachToParent is true; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.visitor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.edit_user;
      ImageView editUserImage = ViewBindings.findChildViewById(rootView, id);
      if (editUserImage == null) {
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

      id = R.id.visitor_add_number;
      // Typed as a LinearLayout, so the add-number control is a layout rather than a button
      // widget.
      LinearLayout visitorAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (visitorAddNumber == null) {
        break missingId;
      }

      id = R.id.visitor_display_name_auto;
      TextView visitorDisplayNameAuto = ViewBindings.findChildViewById(rootView, id);
      if (visitorDisplayNameAuto == null) {
        break missingId;
      }

      id = R.id.visitor_display_name_custom;
      EditText visitorDisplayNameCustom = ViewBindings.findChildViewById(rootView, id);
      if (visitorDisplayNameCustom == null) {
        break missingId;
      }

      id = R.id.visitor_first_name;
      // The lookup's generic return type casts to MandatoryEditText; a plain EditText under this
      // id throws ClassCastException instead of the missing-view error.
      MandatoryEditText visitorFirstName = ViewBindings.findChildViewById(rootView, id);
      if (visitorFirstName == null) {
        break missingId;
      }

      id = R.id.visitor_info_bottom;
      View visitorInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (visitorInfoBottom == null) {
        break missingId;
      }
      // The bottom bar is wrapped in NavigationButtonsBinding so its buttons come from that nested
      // binding.
      NavigationButtonsBinding binding_visitorInfoBottom = NavigationButtonsBinding.bind(visitorInfoBottom);

      id = R.id.visitor_info_top;
      View visitorInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (visitorInfoTop == null) {
        break missingId;
      }
      // The top header is wrapped in IconTitleBinding, so this screen shares its header structure
      // with the edit_tag and profile screens.
      IconTitleBinding binding_visitorInfoTop = IconTitleBinding.bind(visitorInfoTop);

      id = R.id.visitor_last_name;
      MandatoryEditText visitorLastName = ViewBindings.findChildViewById(rootView, id);
      if (visitorLastName == null) {
        break missingId;
      }

      id = R.id.visitor_phones_layout;
      LinearLayout visitorPhonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhonesLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor; the two MandatoryEditText fields and the two
      // ImageViews share types, so a swap would compile silently.
      return new VisitorInfoBinding((ConstraintLayout) rootView, editUserImage, userIcon,
          userIconWrapper, visitorAddNumber, visitorDisplayNameAuto, visitorDisplayNameCustom,
          visitorFirstName, binding_visitorInfoBottom, binding_visitorInfoTop, visitorLastName,
          visitorPhonesLayout);
    }
    // If for example visitor_phones_layout is the only missing child, every earlier lookup
    // succeeds and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
