/*
 * Holds typed references to the views of the actuator summary layout, so callers reach them as
 * fields instead of looking them up again and again. Callers get an instance from inflate, which
 * builds the layout and passes it to bind, or by calling bind directly on a view tree that already
 * exists. bind looks up each view id under the root in a fixed order and wraps two included
 * sections in their own bindings. Only after that does it call the private constructor, so a
 * constructed object never holds a null field. Any absent id stops the whole bind with a
 * NullPointerException that names that id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActuatorSummaryBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the return type to
   * ConstraintLayout; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actuatorPhonesLayout;

  @NonNull
  public final CheckBox realtimeLocalizationCheckBox;

  @NonNull
  public final TextView realtimeLocalizationTooltip;

  @NonNull
  public final LinearLayout roomNumberContainer;

  @NonNull
  public final LinearLayout settingsLayout;

  /**
   * This is a nested binding, not a view. bind builds it with NavigationButtonsBinding.bind on the
   * view found under the actuator_summary_bottom id, so its own fields are resolved only within
   * that included view.
   */
  @NonNull
  public final NavigationButtonsBinding summaryBottom;

  @NonNull
  public final TextView summaryDescription;

  @NonNull
  public final LinearLayout summaryDescriptionContainer;

  @NonNull
  public final TextView summaryDisplayName;

  @NonNull
  public final ImageView summaryIcon;

  @NonNull
  public final TextView summaryLocationId;

  @NonNull
  public final LinearLayout summaryLocationTitle;

  @NonNull
  public final TextView summaryNoBadgeWarning;

  @NonNull
  public final TextView summaryNoGroupsWarning;

  @NonNull
  public final TextView summaryRoomNumber;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView tagsTitle;

  /**
   * Another nested binding, built from the view with the contact_icon_area id; its fields point
   * only into that sub-tree.
   */
  @NonNull
  public final StatusIconsBinding contactIconArea;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout displayNameContainer;

  @NonNull
  public final FlexboxLayout profileGroupsFlexbox;

  @NonNull
  public final TextView profileGroupsTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor just stores the references and does no checks of its own.
   */
  private ActuatorSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actuatorPhonesLayout, @NonNull CheckBox realtimeLocalizationCheckBox,
      @NonNull TextView realtimeLocalizationTooltip, @NonNull LinearLayout roomNumberContainer,
      @NonNull LinearLayout settingsLayout, @NonNull NavigationButtonsBinding summaryBottom,
      @NonNull TextView summaryDescription, @NonNull LinearLayout summaryDescriptionContainer,
      @NonNull TextView summaryDisplayName, @NonNull ImageView summaryIcon,
      @NonNull TextView summaryLocationId, @NonNull LinearLayout summaryLocationTitle,
      @NonNull TextView summaryNoBadgeWarning, @NonNull TextView summaryNoGroupsWarning,
      @NonNull TextView summaryRoomNumber, @NonNull LinearLayout tagsLayout,
      @NonNull TextView tagsTitle, @NonNull StatusIconsBinding contactIconArea,
      @NonNull TextView contactName, @NonNull LinearLayout displayNameContainer,
      @NonNull FlexboxLayout profileGroupsFlexbox, @NonNull TextView profileGroupsTitle,
      @NonNull TextView title, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.actuatorPhonesLayout = actuatorPhonesLayout;
    this.realtimeLocalizationCheckBox = realtimeLocalizationCheckBox;
    this.realtimeLocalizationTooltip = realtimeLocalizationTooltip;
    this.roomNumberContainer = roomNumberContainer;
    this.settingsLayout = settingsLayout;
    this.summaryBottom = summaryBottom;
    this.summaryDescription = summaryDescription;
    this.summaryDescriptionContainer = summaryDescriptionContainer;
    this.summaryDisplayName = summaryDisplayName;
    this.summaryIcon = summaryIcon;
    this.summaryLocationId = summaryLocationId;
    this.summaryLocationTitle = summaryLocationTitle;
    this.summaryNoBadgeWarning = summaryNoBadgeWarning;
    this.summaryNoGroupsWarning = summaryNoGroupsWarning;
    this.summaryRoomNumber = summaryRoomNumber;
    this.tagsLayout = tagsLayout;
    this.tagsTitle = tagsTitle;
    this.contactIconArea = contactIconArea;
    this.contactName = contactName;
    this.displayNameContainer = displayNameContainer;
    this.profileGroupsFlexbox = profileGroupsFlexbox;
    this.profileGroupsTitle = profileGroupsTitle;
    this.title = title;
    this.topBar = topBar;
  }

  /**
   * Returns the root stored at construction. Every field points to a view inside it, so they
   * belong to this one view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false and then attaches by hand when asked. parent, if
   * given, only supplies layout parameters. When attachToParent is true, parent must not be null,
   * because addView is called on it directly. Unlike AlarmHistoryBinding, this class has no
   * overload that takes only the inflater.
   */
  @NonNull
  public static ActuatorSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. The returned view is then
    // the layout's own root rather than parent, which is what bind needs to search.
    View root = inflater.inflate(R.layout.actuator_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves the views in the order listed and stops at the first one that is absent. Each step
   * assigns id before its lookup, so when a break leaves the labeled block, id still holds the id
   * that failed, and the code after the block turns it into a name. For example, if
   * actuator_room_number_container is missing, the first three lookups succeed and the fourth
   * breaks. The exception then names that container, even if later ids are missing too.
   */
  @NonNull
  public static ActuatorSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failure one shared exit; returning from inside it is the only
    // way to succeed.
    missingId: {
      id = R.id.actuator_phones_layout;
      // The cast assumes the view found is a LinearLayout. A view of another type under this id
      // raises ClassCastException instead of the missing-id error.
      LinearLayout actuatorPhonesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actuatorPhonesLayout == null) {
        break missingId;
      }

      id = R.id.actuator_realtime_localization;
      CheckBox realtimeLocalizationCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (realtimeLocalizationCheckBox == null) {
        break missingId;
      }

      id = R.id.actuator_realtime_localization_tooltip;
      TextView realtimeLocalizationTooltip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (realtimeLocalizationTooltip == null) {
        break missingId;
      }

      id = R.id.actuator_room_number_container;
      LinearLayout roomNumberContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberContainer == null) {
        break missingId;
      }

      id = R.id.actuator_settings_layout;
      LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.actuator_summary_bottom;
      // Kept as a plain View because it is the root of an included layout. Its null check must
      // come before NavigationButtonsBinding.bind, which would otherwise receive null.
      View summaryBottom = ViewBindings.findChildViewById(rootView, id);
      if (summaryBottom == null) {
        break missingId;
      }
      // NavigationButtonsBinding.bind checks its own children and throws its own missing-id
      // exception. A failure here therefore names an id from the navigation buttons layout, not
      // from this one.
      NavigationButtonsBinding binding_summaryBottom = NavigationButtonsBinding.bind(summaryBottom);

      id = R.id.actuator_summary_description;
      TextView summaryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryDescription == null) {
        break missingId;
      }

      id = R.id.actuator_summary_description_container;
      LinearLayout summaryDescriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.actuator_summary_displayname;
      TextView summaryDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryDisplayName == null) {
        break missingId;
      }

      id = R.id.actuator_summary_icon;
      ImageView summaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = R.id.actuator_summary_location_id;
      TextView summaryLocationId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryLocationId == null) {
        break missingId;
      }

      id = R.id.actuator_summary_location_title;
      LinearLayout summaryLocationTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLocationTitle == null) {
        break missingId;
      }

      id = R.id.actuator_summary_no_badge_warning;
      TextView summaryNoBadgeWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryNoBadgeWarning == null) {
        break missingId;
      }

      id = R.id.actuator_summary_no_groups_warning;
      TextView summaryNoGroupsWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryNoGroupsWarning == null) {
        break missingId;
      }

      id = R.id.actuator_summary_room_number;
      TextView summaryRoomNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryRoomNumber == null) {
        break missingId;
      }

      id = R.id.actuator_tags_layout;
      LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.actuator_tags_title;
      TextView tagsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.contact_icon_area;
      // Same pattern as summaryBottom: the view is checked for null first, and only then does
      // StatusIconsBinding.bind wrap it.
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

      id = R.id.display_name_container;
      LinearLayout displayNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (displayNameContainer == null) {
        break missingId;
      }

      id = R.id.profile_groups_flexbox;
      FlexboxLayout profileGroupsFlexbox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsFlexbox == null) {
        break missingId;
      }

      id = R.id.profile_groups_title;
      TextView profileGroupsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsTitle == null) {
        break missingId;
      }

      // Uses the same R class as the other lookups, written out in full; the id is resolved like
      // any other.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The root cast needs the
      // layout's top element to be a ConstraintLayout. Otherwise ClassCastException is thrown
      // here, after all the child lookups have passed.
      return new ActuatorSummaryBinding((ConstraintLayout) rootView, actuatorPhonesLayout,
          realtimeLocalizationCheckBox, realtimeLocalizationTooltip, roomNumberContainer,
          settingsLayout, binding_summaryBottom, summaryDescription, summaryDescriptionContainer,
          summaryDisplayName, summaryIcon, summaryLocationId, summaryLocationTitle,
          summaryNoBadgeWarning, summaryNoGroupsWarning, summaryRoomNumber, tagsLayout, tagsTitle,
          binding_contactIconArea, contactName, displayNameContainer, profileGroupsFlexbox,
          profileGroupsTitle, title, topBar);
    }
    // Only a break reaches this line, so id is always the value assigned just before the failed
    // lookup. getResourceName gives the package:type/entry form of the id, so the message points
    // to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
