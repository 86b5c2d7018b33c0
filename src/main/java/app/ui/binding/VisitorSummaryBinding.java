/*
 * Binds the visitor_summary layout to typed fields: a ConstraintLayout with a top bar, contact
 * texts, two checkboxes and sections for access, phones, tags and visited residents. inflate
 * builds the tree and hands its root to bind. bind resolves twenty-four ids in the order written
 * and stops at the first missing one with an exception naming it. Two of those views are wrapped
 * by StatusIconsBinding and NavigationButtonsBinding, so their fields expose nested bindings. A
 * returned binding has every field non-null and refers to views in the same tree as getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class VisitorSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container that bind only requires to exist; its children get no fields of their own here.
   */
  @NonNull
  public final LinearLayout contactFunctionArea;

  /**
   * Nested binding for the view with id contact_icon_area; callers use the StatusIconsBinding, not
   * the raw view.
   */
  @NonNull
  public final StatusIconsBinding contactIconArea;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView functionText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout visitorAccessLayout;

  /**
   * Declared as View because bind looks it up without a narrower type, so only View methods are
   * available on it.
   */
  @NonNull
  public final View visitorAccessRightSeparator;

  @NonNull
  public final TextView visitorAccessTitle;

  /**
   * bind only locates this CheckBox and the one below; it sets neither their checked state nor any
   * listener.
   */
  @NonNull
  public final CheckBox visitorCanEscort;

  @NonNull
  public final TextView visitorPhonesEmpty;

  @NonNull
  public final LinearLayout visitorPhonesLayout;

  @NonNull
  public final TextView visitorPhonesTitle;

  @NonNull
  public final CheckBox visitorRealtimeLocalization;

  @NonNull
  public final TextView visitorRealtimeLocalizationTooltip;

  @NonNull
  public final LinearLayout visitorSettingsLayout;

  /**
   * Nested NavigationButtonsBinding wrapping the view with id visitor_summary_bottom.
   */
  @NonNull
  public final NavigationButtonsBinding visitorSummaryBottom;

  @NonNull
  public final ImageView visitorSummaryIcon;

  @NonNull
  public final TextView visitorTagsEmpty;

  @NonNull
  public final LinearLayout visitorTagsLayout;

  @NonNull
  public final TextView visitorTagsTitle;

  @NonNull
  public final LinearLayout visitorVisitedResidentsLayout;

  @NonNull
  public final TextView visitorVisitedResidentsTitle;

  /**
   * Takes every view already resolved; being private, it is reached only from bind, which passes
   * no nulls.
   */
  private VisitorSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contactFunctionArea, @NonNull StatusIconsBinding contactIconArea,
      @NonNull TextView contactName, @NonNull TextView emailText, @NonNull TextView functionText,
      @NonNull TextView title, @NonNull RelativeLayout topBar,
      @NonNull LinearLayout visitorAccessLayout, @NonNull View visitorAccessRightSeparator,
      @NonNull TextView visitorAccessTitle, @NonNull CheckBox visitorCanEscort,
      @NonNull TextView visitorPhonesEmpty, @NonNull LinearLayout visitorPhonesLayout,
      @NonNull TextView visitorPhonesTitle, @NonNull CheckBox visitorRealtimeLocalization,
      @NonNull TextView visitorRealtimeLocalizationTooltip,
      @NonNull LinearLayout visitorSettingsLayout,
      @NonNull NavigationButtonsBinding visitorSummaryBottom,
      @NonNull ImageView visitorSummaryIcon, @NonNull TextView visitorTagsEmpty,
      @NonNull LinearLayout visitorTagsLayout, @NonNull TextView visitorTagsTitle,
      @NonNull LinearLayout visitorVisitedResidentsLayout,
      @NonNull TextView visitorVisitedResidentsTitle) {
    this.rootView = rootView;
    this.contactFunctionArea = contactFunctionArea;
    this.contactIconArea = contactIconArea;
    this.contactName = contactName;
    this.emailText = emailText;
    this.functionText = functionText;
    this.title = title;
    this.topBar = topBar;
    this.visitorAccessLayout = visitorAccessLayout;
    this.visitorAccessRightSeparator = visitorAccessRightSeparator;
    this.visitorAccessTitle = visitorAccessTitle;
    this.visitorCanEscort = visitorCanEscort;
    this.visitorPhonesEmpty = visitorPhonesEmpty;
    this.visitorPhonesLayout = visitorPhonesLayout;
    this.visitorPhonesTitle = visitorPhonesTitle;
    this.visitorRealtimeLocalization = visitorRealtimeLocalization;
    this.visitorRealtimeLocalizationTooltip = visitorRealtimeLocalizationTooltip;
    this.visitorSettingsLayout = visitorSettingsLayout;
    this.visitorSummaryBottom = visitorSummaryBottom;
    this.visitorSummaryIcon = visitorSummaryIcon;
    this.visitorTagsEmpty = visitorTagsEmpty;
    this.visitorTagsLayout = visitorTagsLayout;
    this.visitorTagsTitle = visitorTagsTitle;
    this.visitorVisitedResidentsLayout = visitorVisitedResidentsLayout;
    this.visitorVisitedResidentsTitle = visitorVisitedResidentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the inflater returns the summary root, and the
    // addView below attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.visitor_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static VisitorSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message below.
    int id;
    // The labeled block is left either by the return at its end or by a break, and only a break
    // reaches the throw below.
    missingId: {
      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.contact_icon_area;
      // Looked up as a plain View because it is passed whole to StatusIconsBinding.bind after the
      // null check.
      View contactIconArea = ViewBindings.findChildViewById(rootView, id);
      if (contactIconArea == null) {
        break missingId;
      }
      // Created as soon as its view exists and before the remaining lookups, so a later missing id
      // discards it with the rest.
      StatusIconsBinding binding_contactIconArea = StatusIconsBinding.bind(contactIconArea);

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.function_text;
      TextView functionText = ViewBindings.findChildViewById(rootView, id);
      if (functionText == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one; the password dialog binding
      // looks up this same title id.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.visitor_access_layout;
      LinearLayout visitorAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorAccessLayout == null) {
        break missingId;
      }

      id = R.id.visitor_access_right_separator;
      View visitorAccessRightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (visitorAccessRightSeparator == null) {
        break missingId;
      }

      id = R.id.visitor_access_title;
      TextView visitorAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorAccessTitle == null) {
        break missingId;
      }

      id = R.id.visitor_can_escort;
      CheckBox visitorCanEscort = ViewBindings.findChildViewById(rootView, id);
      if (visitorCanEscort == null) {
        break missingId;
      }

      id = R.id.visitor_phones_empty;
      TextView visitorPhonesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhonesEmpty == null) {
        break missingId;
      }

      id = R.id.visitor_phones_layout;
      LinearLayout visitorPhonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhonesLayout == null) {
        break missingId;
      }

      id = R.id.visitor_phones_title;
      TextView visitorPhonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhonesTitle == null) {
        break missingId;
      }

      id = R.id.visitor_realtime_localization;
      CheckBox visitorRealtimeLocalization = ViewBindings.findChildViewById(rootView, id);
      if (visitorRealtimeLocalization == null) {
        break missingId;
      }

      id = R.id.visitor_realtime_localization_tooltip;
      TextView visitorRealtimeLocalizationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (visitorRealtimeLocalizationTooltip == null) {
        break missingId;
      }

      id = R.id.visitor_settings_layout;
      LinearLayout visitorSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorSettingsLayout == null) {
        break missingId;
      }

      id = R.id.visitor_summary_bottom;
      // Plain View again, because NavigationButtonsBinding.bind takes it whole after the null
      // check.
      View visitorSummaryBottom = ViewBindings.findChildViewById(rootView, id);
      if (visitorSummaryBottom == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_visitorSummaryBottom = NavigationButtonsBinding.bind(visitorSummaryBottom);

      id = R.id.visitor_summary_icon;
      ImageView visitorSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (visitorSummaryIcon == null) {
        break missingId;
      }

      id = R.id.visitor_tags_empty;
      TextView visitorTagsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (visitorTagsEmpty == null) {
        break missingId;
      }

      id = R.id.visitor_tags_layout;
      LinearLayout visitorTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorTagsLayout == null) {
        break missingId;
      }

      id = R.id.visitor_tags_title;
      TextView visitorTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorTagsTitle == null) {
        break missingId;
      }

      id = R.id.visitor_visited_residents_layout;
      LinearLayout visitorVisitedResidentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorVisitedResidentsLayout == null) {
        break missingId;
      }

      id = R.id.visitor_visited_residents_title;
      TextView visitorVisitedResidentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorVisitedResidentsTitle == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list; many parameters share a
      // type such as TextView or LinearLayout, so a swap would still compile but bind the wrong
      // views.
      return new VisitorSummaryBinding((ConstraintLayout) rootView, contactFunctionArea,
          binding_contactIconArea, contactName, emailText, functionText, title, topBar,
          visitorAccessLayout, visitorAccessRightSeparator, visitorAccessTitle, visitorCanEscort,
          visitorPhonesEmpty, visitorPhonesLayout, visitorPhonesTitle, visitorRealtimeLocalization,
          visitorRealtimeLocalizationTooltip, visitorSettingsLayout,
          binding_visitorSummaryBottom, visitorSummaryIcon, visitorTagsEmpty, visitorTagsLayout,
          visitorTagsTitle, visitorVisitedResidentsLayout, visitorVisitedResidentsTitle);
    }
    // For example, if only visitor_tags_title is missing, the first twenty-one lookups succeed,
    // the message ends with visitor_tags_title, and the two visited-residents views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
