/*
 * Holds typed references to the views of the resident_summary layout. inflate builds the tree from
 * that layout, and bind collects the required children: text views, checkboxes, containers, and
 * two nested bindings for the contact status icons and the bottom navigation buttons. bind walks
 * the ids in a fixed order and builds the object only when all were found. Otherwise it throws
 * NullPointerException naming the first absent id. The fields are final and public, so callers
 * read them directly and they never change after construction. getRoot returns the
 * ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ResidentSummaryBinding implements ViewBinding {
  /**
   * This field is private; callers reach it through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the view with id contact_icon_area. The field name does not match
   * the id, so searching the layout for contactIcon will not find it.
   */
  public final StatusIconsBinding contactIcon;

  public final TextView contactName;

  public final FlexboxLayout profileGroupsFlexbox;

  public final TextView profileGroupsTitle;

  public final LinearLayout residentAccessLayout;

  public final View residentAccessRightSeparator;

  public final TextView residentAccessTitle;

  /**
   * CheckBox references are exposed as found; bind neither reads nor sets their checked state.
   */
  public final CheckBox residentLimitedEscort;

  public final TextView residentPhonesEmpty;

  public final LinearLayout residentPhonesLayout;

  public final TextView residentPhonesTitle;

  public final CheckBox residentRealtimeLocalization;

  public final TextView residentRealtimeLocalizationTooltip;

  public final LinearLayout residentRoomNumberContainer;

  public final CheckBox residentServiceCall;

  public final LinearLayout residentSettingsLayout;

  public final NavigationButtonsBinding residentSummaryBottom;

  public final TextView residentSummaryFirstname;

  public final ImageView residentSummaryIcon;

  public final TextView residentSummaryLastname;

  public final TextView residentSummaryNoBadgeWarning;

  public final TextView residentSummaryRoom;

  public final LinearLayout residentSummaryRoomLocationContainer;

  public final TextView residentSummaryRoomLocationId;

  public final LinearLayout residentTagsLayout;

  public final TextView residentTagsTitle;

  public final CheckBox residentTamper;

  public final TextView title;

  public final RelativeLayout topBar;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * views it actually found under rootView.
   */
  private ResidentSummaryBinding(ConstraintLayout rootView,
      StatusIconsBinding contactIcon, TextView contactName,
      FlexboxLayout profileGroupsFlexbox, TextView profileGroupsTitle,
      LinearLayout residentAccessLayout, View residentAccessRightSeparator,
      TextView residentAccessTitle, CheckBox residentLimitedEscort,
      TextView residentPhonesEmpty, LinearLayout residentPhonesLayout,
      TextView residentPhonesTitle, CheckBox residentRealtimeLocalization,
      TextView residentRealtimeLocalizationTooltip,
      LinearLayout residentRoomNumberContainer, CheckBox residentServiceCall,
      LinearLayout residentSettingsLayout,
      NavigationButtonsBinding residentSummaryBottom,
      TextView residentSummaryFirstname, ImageView residentSummaryIcon,
      TextView residentSummaryLastname, TextView residentSummaryNoBadgeWarning,
      TextView residentSummaryRoom,
      LinearLayout residentSummaryRoomLocationContainer,
      TextView residentSummaryRoomLocationId, LinearLayout residentTagsLayout,
      TextView residentTagsTitle, CheckBox residentTamper,
      TextView title, RelativeLayout topBar) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactName = contactName;
    this.profileGroupsFlexbox = profileGroupsFlexbox;
    this.profileGroupsTitle = profileGroupsTitle;
    this.residentAccessLayout = residentAccessLayout;
    this.residentAccessRightSeparator = residentAccessRightSeparator;
    this.residentAccessTitle = residentAccessTitle;
    this.residentLimitedEscort = residentLimitedEscort;
    this.residentPhonesEmpty = residentPhonesEmpty;
    this.residentPhonesLayout = residentPhonesLayout;
    this.residentPhonesTitle = residentPhonesTitle;
    this.residentRealtimeLocalization = residentRealtimeLocalization;
    this.residentRealtimeLocalizationTooltip = residentRealtimeLocalizationTooltip;
    this.residentRoomNumberContainer = residentRoomNumberContainer;
    this.residentServiceCall = residentServiceCall;
    this.residentSettingsLayout = residentSettingsLayout;
    this.residentSummaryBottom = residentSummaryBottom;
    this.residentSummaryFirstname = residentSummaryFirstname;
    this.residentSummaryIcon = residentSummaryIcon;
    this.residentSummaryLastname = residentSummaryLastname;
    this.residentSummaryNoBadgeWarning = residentSummaryNoBadgeWarning;
    this.residentSummaryRoom = residentSummaryRoom;
    this.residentSummaryRoomLocationContainer = residentSummaryRoomLocationContainer;
    this.residentSummaryRoomLocationId = residentSummaryRoomLocationId;
    this.residentTagsLayout = residentTagsLayout;
    this.residentTagsTitle = residentTagsTitle;
    this.residentTamper = residentTamper;
    this.title = title;
    this.topBar = topBar;
  }

  /**
   * This override narrows ViewBinding.getRoot to ConstraintLayout, so callers get the concrete
   * layout without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ResidentSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root, which is the view bind expects.
    // Attaching afterwards gives the same tree as attaching during inflation. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.resident_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added to parent, so if bind throws, the root stays attached
    // even though no binding is returned.
    return bind(root);
  }

  public static ResidentSummaryBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break leaves id naming the view that was
      // not found. For example, if resident_phones_empty is absent and every earlier lookup
      // succeeded, id equals R.id.resident_phones_empty and the message ends in
      // id/resident_phones_empty.
      id = R.id.contact_icon_area;
      View contactIcon = ViewBindings.findChildViewById(rootView, id);
      // When several views are absent, only the first one in this lookup order is reported.
      if (contactIcon == null) {
        break missingId;
      }
      // StatusIconsBinding.bind runs as soon as its root is found, before the remaining lookups. A
      // failure inside it is therefore thrown from here and hides any later missing view.
      StatusIconsBinding binding_contactIcon = StatusIconsBinding.bind(contactIcon);

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.profile_groups_flexbox;
      // The generic lookup casts to FlexboxLayout at this assignment, so a view of another class
      // under this id raises ClassCastException instead of the missing-view exception.
      FlexboxLayout profileGroupsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsFlexbox == null) {
        break missingId;
      }

      id = R.id.profile_groups_title;
      TextView profileGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsTitle == null) {
        break missingId;
      }

      id = R.id.resident_access_layout;
      LinearLayout residentAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentAccessLayout == null) {
        break missingId;
      }

      id = R.id.resident_access_right_separator;
      // The separator is kept as a plain View, so the lookup accepts any view class under this id
      // and no narrower cast can fail.
      View residentAccessRightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (residentAccessRightSeparator == null) {
        break missingId;
      }

      id = R.id.resident_access_title;
      TextView residentAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (residentAccessTitle == null) {
        break missingId;
      }

      id = R.id.resident_limited_escort;
      CheckBox residentLimitedEscort = ViewBindings.findChildViewById(rootView, id);
      if (residentLimitedEscort == null) {
        break missingId;
      }

      id = R.id.resident_phones_empty;
      TextView residentPhonesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (residentPhonesEmpty == null) {
        break missingId;
      }

      id = R.id.resident_phones_layout;
      LinearLayout residentPhonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentPhonesLayout == null) {
        break missingId;
      }

      id = R.id.resident_phones_title;
      TextView residentPhonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (residentPhonesTitle == null) {
        break missingId;
      }

      id = R.id.resident_realtime_localization;
      CheckBox residentRealtimeLocalization = ViewBindings.findChildViewById(rootView, id);
      if (residentRealtimeLocalization == null) {
        break missingId;
      }

      id = R.id.resident_realtime_localization_tooltip;
      TextView residentRealtimeLocalizationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (residentRealtimeLocalizationTooltip == null) {
        break missingId;
      }

      id = R.id.resident_room_number_container;
      LinearLayout residentRoomNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (residentRoomNumberContainer == null) {
        break missingId;
      }

      id = R.id.resident_service_call;
      CheckBox residentServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (residentServiceCall == null) {
        break missingId;
      }

      id = R.id.resident_settings_layout;
      LinearLayout residentSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentSettingsLayout == null) {
        break missingId;
      }

      id = R.id.resident_summary_bottom;
      View residentSummaryBottom = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryBottom == null) {
        break missingId;
      }
      // Like the contact icon area, this child is wrapped in its own binding immediately, so a
      // failure in NavigationButtonsBinding.bind propagates from this point.
      NavigationButtonsBinding binding_residentSummaryBottom = NavigationButtonsBinding.bind(residentSummaryBottom);

      id = R.id.resident_summary_firstname;
      TextView residentSummaryFirstname = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryFirstname == null) {
        break missingId;
      }

      id = R.id.resident_summary_icon;
      ImageView residentSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryIcon == null) {
        break missingId;
      }

      id = R.id.resident_summary_lastname;
      TextView residentSummaryLastname = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryLastname == null) {
        break missingId;
      }

      id = R.id.resident_summary_no_badge_warning;
      TextView residentSummaryNoBadgeWarning = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryNoBadgeWarning == null) {
        break missingId;
      }

      id = R.id.resident_summary_room;
      TextView residentSummaryRoom = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryRoom == null) {
        break missingId;
      }

      id = R.id.resident_summary_room_location_container;
      LinearLayout residentSummaryRoomLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryRoomLocationContainer == null) {
        break missingId;
      }

      id = R.id.resident_summary_room_location_id;
      TextView residentSummaryRoomLocationId = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryRoomLocationId == null) {
        break missingId;
      }

      id = R.id.resident_tags_layout;
      LinearLayout residentTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentTagsLayout == null) {
        break missingId;
      }

      id = R.id.resident_tags_title;
      TextView residentTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (residentTagsTitle == null) {
        break missingId;
      }

      id = R.id.resident_tamper;
      CheckBox residentTamper = ViewBindings.findChildViewById(rootView, id);
      if (residentTamper == null) {
        break missingId;
      }

      // The fully qualified R here is the same class imported above, so this id resolves like
      // every other one.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // topBar is the last lookup, so it is reported missing only when every other required view
      // is present.
      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup succeeded, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new ResidentSummaryBinding((ConstraintLayout) rootView, binding_contactIcon,
          contactName, profileGroupsFlexbox, profileGroupsTitle, residentAccessLayout,
          residentAccessRightSeparator, residentAccessTitle, residentLimitedEscort,
          residentPhonesEmpty, residentPhonesLayout, residentPhonesTitle, residentRealtimeLocalization,
          residentRealtimeLocalizationTooltip, residentRoomNumberContainer, residentServiceCall,
          residentSettingsLayout, binding_residentSummaryBottom, residentSummaryFirstname,
          residentSummaryIcon, residentSummaryLastname, residentSummaryNoBadgeWarning,
          residentSummaryRoom, residentSummaryRoomLocationContainer, residentSummaryRoomLocationId,
          residentTagsLayout, residentTagsTitle, residentTamper, title, topBar);
    }
    // This line is reached only through a break, since the success path returns inside the block.
    // getResourceName converts the stored numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
