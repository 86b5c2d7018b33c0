/*
 * Holds typed references to the twenty-seven child views of the staff_summary layout, rooted at a
 * ConstraintLayout. inflate builds the tree and hands it to bind, which looks up each child by ID
 * in field order. bind wraps the two included views, the icon area and the bottom navigation, in
 * their own bindings and creates the instance only when every lookup succeeds. The first null
 * lookup ends the search and throws a NullPointerException naming that ID, so a single call never
 * reports more than one missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaffSummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout contactEmailArea;

  public final LinearLayout contactFunctionArea;

  /**
   * Binding of the included icon-area layout, created by StatusIconsBinding.bind, so its inner
   * views are reached through this field.
   */
  public final StatusIconsBinding contactIconArea;

  public final TextView contactName;

  public final ImageView emailIcon;

  public final TextView emailText;

  public final TextView functionText;

  public final LinearLayout staffAccessLayout;

  /**
   * Typed as a plain View; bind stores whatever view it finds under this ID without a cast.
   */
  public final View staffAccessRightSeparator;

  public final TextView staffAccessTitle;

  public final CheckBox staffCanEscort;

  public final TextView staffPhonesEmpty;

  public final LinearLayout staffPhonesLayout;

  public final TextView staffPhonesTitle;

  public final CheckBox staffRealtimeLocalization;

  public final TextView staffRealtimeLocalizationTooltip;

  /**
   * bind casts to this flexbox-library container, so the layout must declare that class under this
   * ID.
   */
  public final FlexboxLayout staffRolesFlexbox;

  public final TextView staffRolesTitle;

  public final LinearLayout staffSettingsLayout;

  /**
   * Binding of the included bottom layout, built by NavigationButtonsBinding.bind.
   */
  public final NavigationButtonsBinding staffSummaryBottom;

  public final ImageView staffSummaryIcon;

  public final TextView staffTagEmpty;

  public final TextView staffTagUsage;

  public final TextView staffTagsTitle;

  public final LinearLayout tagsLayout;

  public final TextView title;

  /**
   * In this layout top_bar is a RelativeLayout, while qr_code_display binds the same ID name as an
   * include; ID lookups are resolved separately within each tree.
   */
  public final RelativeLayout topBar;

  /**
   * Parameters arrive in the same order as the fields. None is null, because bind calls this only
   * after every lookup has succeeded.
   */
  private StaffSummaryBinding(ConstraintLayout rootView,
      LinearLayout contactEmailArea, LinearLayout contactFunctionArea,
      StatusIconsBinding contactIconArea, TextView contactName,
      ImageView emailIcon, TextView emailText, TextView functionText,
      LinearLayout staffAccessLayout, View staffAccessRightSeparator,
      TextView staffAccessTitle, CheckBox staffCanEscort,
      TextView staffPhonesEmpty, LinearLayout staffPhonesLayout,
      TextView staffPhonesTitle, CheckBox staffRealtimeLocalization,
      TextView staffRealtimeLocalizationTooltip,
      FlexboxLayout staffRolesFlexbox, TextView staffRolesTitle,
      LinearLayout staffSettingsLayout, NavigationButtonsBinding staffSummaryBottom,
      ImageView staffSummaryIcon, TextView staffTagEmpty,
      TextView staffTagUsage, TextView staffTagsTitle,
      LinearLayout tagsLayout, TextView title, RelativeLayout topBar) {
    this.rootView = rootView;
    this.contactEmailArea = contactEmailArea;
    this.contactFunctionArea = contactFunctionArea;
    this.contactIconArea = contactIconArea;
    this.contactName = contactName;
    this.emailIcon = emailIcon;
    this.emailText = emailText;
    this.functionText = functionText;
    this.staffAccessLayout = staffAccessLayout;
    this.staffAccessRightSeparator = staffAccessRightSeparator;
    this.staffAccessTitle = staffAccessTitle;
    this.staffCanEscort = staffCanEscort;
    this.staffPhonesEmpty = staffPhonesEmpty;
    this.staffPhonesLayout = staffPhonesLayout;
    this.staffPhonesTitle = staffPhonesTitle;
    this.staffRealtimeLocalization = staffRealtimeLocalization;
    this.staffRealtimeLocalizationTooltip = staffRealtimeLocalizationTooltip;
    this.staffRolesFlexbox = staffRolesFlexbox;
    this.staffRolesTitle = staffRolesTitle;
    this.staffSettingsLayout = staffSettingsLayout;
    this.staffSummaryBottom = staffSummaryBottom;
    this.staffSummaryIcon = staffSummaryIcon;
    this.staffTagEmpty = staffTagEmpty;
    this.staffTagUsage = staffTagUsage;
    this.staffTagsTitle = staffTagsTitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StaffSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false stops the inflater from returning the parent instead of this root. The
    // root is added by hand below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.staff_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StaffSummaryBinding bind(View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID that was not found.
    int id;
    // This block is an early exit: each failed lookup breaks to the throw, and falling through to
    // the return means all twenty-seven views exist.
    missingId: {
      id = R.id.contact_email_area;
      LinearLayout contactEmailArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactEmailArea == null) {
        break missingId;
      }

      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.contact_icon_area;
      // The include is resolved as a plain View and passed to the nested bind; a failure inside
      // that bind propagates out of this method unchanged.
      View contactIconArea = ViewBindings.findChildViewById(rootView, id);
      if (contactIconArea == null) {
        break missingId;
      }
      StatusIconsBinding binding_contactIconArea = StatusIconsBinding.bind(contactIconArea);

      id = R.id.contact_name;
      TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.function_text;
      TextView functionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (functionText == null) {
        break missingId;
      }

      id = R.id.staff_access_layout;
      LinearLayout staffAccessLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffAccessLayout == null) {
        break missingId;
      }

      id = R.id.staff_access_right_separator;
      // There is no cast, so any view class under this ID is accepted.
      View staffAccessRightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (staffAccessRightSeparator == null) {
        break missingId;
      }

      id = R.id.staff_access_title;
      TextView staffAccessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffAccessTitle == null) {
        break missingId;
      }

      id = R.id.staff_can_escort;
      // If the view under this ID is not a CheckBox, the cast throws ClassCastException rather
      // than the missing-view error.
      CheckBox staffCanEscort = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (staffCanEscort == null) {
        break missingId;
      }

      id = R.id.staff_phones_empty;
      TextView staffPhonesEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffPhonesEmpty == null) {
        break missingId;
      }

      id = R.id.staff_phones_layout;
      LinearLayout staffPhonesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffPhonesLayout == null) {
        break missingId;
      }

      id = R.id.staff_phones_title;
      TextView staffPhonesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffPhonesTitle == null) {
        break missingId;
      }

      id = R.id.staff_realtime_localization;
      CheckBox staffRealtimeLocalization = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (staffRealtimeLocalization == null) {
        break missingId;
      }

      id = R.id.staff_realtime_localization_tooltip;
      TextView staffRealtimeLocalizationTooltip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffRealtimeLocalizationTooltip == null) {
        break missingId;
      }

      id = R.id.staff_roles_flexbox;
      FlexboxLayout staffRolesFlexbox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffRolesFlexbox == null) {
        break missingId;
      }

      id = R.id.staff_roles_title;
      TextView staffRolesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffRolesTitle == null) {
        break missingId;
      }

      id = R.id.staff_settings_layout;
      LinearLayout staffSettingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffSettingsLayout == null) {
        break missingId;
      }

      id = R.id.staff_summary_bottom;
      // Another include, resolved before the remaining lookups, so its nested bind runs even if a
      // later view such as tags_layout is missing.
      View staffSummaryBottom = ViewBindings.findChildViewById(rootView, id);
      if (staffSummaryBottom == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_staffSummaryBottom = NavigationButtonsBinding.bind(staffSummaryBottom);

      id = R.id.staff_summary_icon;
      ImageView staffSummaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (staffSummaryIcon == null) {
        break missingId;
      }

      id = R.id.staff_tag_empty;
      TextView staffTagEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffTagEmpty == null) {
        break missingId;
      }

      id = R.id.staff_tag_usage;
      TextView staffTagUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffTagUsage == null) {
        break missingId;
      }

      id = R.id.staff_tags_title;
      TextView staffTagsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staffTagsTitle == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // This fully qualified name is the same R class imported above, so it resolves to the same
      // ID that R.id.title would.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Cast to RelativeLayout; a different view type under top_bar in this layout throws
      // ClassCastException.
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout is reported only after
      // every child has been found.
      return new StaffSummaryBinding((ConstraintLayout) rootView, contactEmailArea,
          contactFunctionArea, binding_contactIconArea, contactName, emailIcon, emailText,
          functionText, staffAccessLayout, staffAccessRightSeparator, staffAccessTitle,
          staffCanEscort, staffPhonesEmpty, staffPhonesLayout, staffPhonesTitle,
          staffRealtimeLocalization, staffRealtimeLocalizationTooltip, staffRolesFlexbox,
          staffRolesTitle, staffSettingsLayout, binding_staffSummaryBottom, staffSummaryIcon,
          staffTagEmpty, staffTagUsage, staffTagsTitle, tagsLayout, title, topBar);
    }
    // For example, if contact_email_area through staff_tag_empty are found but staff_tag_usage is
    // absent, id still holds staff_tag_usage and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
