/*
 * Holds typed references to 29 views of the site_main layout under a ConstraintLayout root. They
 * include layouts for loading, no site found, server unreachable and the site view, plus login
 * buttons, banners and a ScaleTextView from the project's htextview package. inflate builds the
 * view tree and passes it to bind. bind checks all 29 ids in a fixed order and either builds the
 * binding or throws naming the first missing id. Every field is a direct view reference; none is a
 * nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.externallibs.htextview.scale.ScaleTextView;

public final class SiteMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot here returns a ConstraintLayout, and callers need no
   * cast to use it as one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names and ids differ here: editOrgButton is filled from edit_org, and
   * editOrgNoSiteButton from edit_org_no_site_configured.
   */
  @NonNull
  public final Button editOrgButton;

  @NonNull
  public final Button editOrgNoSiteButton;

  @NonNull
  public final CardView emergencyCallCard;

  @NonNull
  public final ImageView emergencyCallImage;

  @NonNull
  public final RelativeLayout goToSettingsLayout;

  @NonNull
  public final TextView institutionName;

  @NonNull
  public final RelativeLayout loginNav;

  @NonNull
  public final ImageView logoIcon;

  /**
   * A ConstraintLayout inside the ConstraintLayout root; like every other field, it is found by id
   * anywhere under rootView.
   */
  @NonNull
  public final ConstraintLayout noSiteFoundLayout;

  @NonNull
  public final TextView noSiteFoundText;

  @NonNull
  public final CardView openLanguageDialogButton;

  /**
   * Filled from the id powered_by_sl_logo.
   */
  @NonNull
  public final ImageView poweredByLogo;

  @NonNull
  public final CardView qrButton;

  /**
   * Its type is ScaleTextView from the htextview package, so the view declared under
   * rotating_hello must be of that class for bind to succeed.
   */
  @NonNull
  public final ScaleTextView rotatingHello;

  @NonNull
  public final TextView selectedLanguageText;

  @NonNull
  public final RelativeLayout serverUnreachableLayout;

  @NonNull
  public final TextView serverUnreachableText;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final RelativeLayout siteLoadingLayout;

  @NonNull
  public final ProgressBar siteLoadingProgress;

  @NonNull
  public final TextView siteLoadingText;

  @NonNull
  public final CardView siteLoginButton;

  @NonNull
  public final RelativeLayout siteLoginButtonLayout;

  @NonNull
  public final TextView siteLoginButtonText;

  /**
   * siteLoginMaxSessionsBanner and siteLoginStoppedBanner are separate required CardViews; a
   * layout lacking either one makes bind throw.
   */
  @NonNull
  public final CardView siteLoginMaxSessionsBanner;

  @NonNull
  public final CardView siteLoginStoppedBanner;

  @NonNull
  public final Button siteReloadButton;

  @NonNull
  public final RelativeLayout siteViewLayout;

  @NonNull
  public final ImageView userIcon;

  private SiteMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button editOrgButton,
      @NonNull Button editOrgNoSiteButton, @NonNull CardView emergencyCallCard,
      @NonNull ImageView emergencyCallImage, @NonNull RelativeLayout goToSettingsLayout,
      @NonNull TextView institutionName, @NonNull RelativeLayout loginNav,
      @NonNull ImageView logoIcon, @NonNull ConstraintLayout noSiteFoundLayout,
      @NonNull TextView noSiteFoundText, @NonNull CardView openLanguageDialogButton,
      @NonNull ImageView poweredByLogo, @NonNull CardView qrButton,
      @NonNull ScaleTextView rotatingHello, @NonNull TextView selectedLanguageText,
      @NonNull RelativeLayout serverUnreachableLayout, @NonNull TextView serverUnreachableText,
      @NonNull Button settingButton, @NonNull RelativeLayout siteLoadingLayout,
      @NonNull ProgressBar siteLoadingProgress, @NonNull TextView siteLoadingText,
      @NonNull CardView siteLoginButton, @NonNull RelativeLayout siteLoginButtonLayout,
      @NonNull TextView siteLoginButtonText, @NonNull CardView siteLoginMaxSessionsBanner,
      @NonNull CardView siteLoginStoppedBanner, @NonNull Button siteReloadButton,
      @NonNull RelativeLayout siteViewLayout, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.editOrgButton = editOrgButton;
    this.editOrgNoSiteButton = editOrgNoSiteButton;
    this.emergencyCallCard = emergencyCallCard;
    this.emergencyCallImage = emergencyCallImage;
    this.goToSettingsLayout = goToSettingsLayout;
    this.institutionName = institutionName;
    this.loginNav = loginNav;
    this.logoIcon = logoIcon;
    this.noSiteFoundLayout = noSiteFoundLayout;
    this.noSiteFoundText = noSiteFoundText;
    this.openLanguageDialogButton = openLanguageDialogButton;
    this.poweredByLogo = poweredByLogo;
    this.qrButton = qrButton;
    this.rotatingHello = rotatingHello;
    this.selectedLanguageText = selectedLanguageText;
    this.serverUnreachableLayout = serverUnreachableLayout;
    this.serverUnreachableText = serverUnreachableText;
    this.settingButton = settingButton;
    this.siteLoadingLayout = siteLoadingLayout;
    this.siteLoadingProgress = siteLoadingProgress;
    this.siteLoadingText = siteLoadingText;
    this.siteLoginButton = siteLoginButton;
    this.siteLoginButtonLayout = siteLoginButtonLayout;
    this.siteLoginButtonText = siteLoginButtonText;
    this.siteLoginMaxSessionsBanner = siteLoginMaxSessionsBanner;
    this.siteLoginStoppedBanner = siteLoginStoppedBanner;
    this.siteReloadButton = siteReloadButton;
    this.siteViewLayout = siteViewLayout;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params, and the view is attached separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.site_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root whether or not it was attached, so a missing id throws only after any
    // addView has already happened.
    return bind(root);
  }

  @NonNull
  public static SiteMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_org;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under edit_org throws ClassCastException rather than reaching the null check.
      Button editOrgButton = ViewBindings.findChildViewById(rootView, id);
      if (editOrgButton == null) {
        break missingId;
      }

      id = R.id.edit_org_no_site_configured;
      Button editOrgNoSiteButton = ViewBindings.findChildViewById(rootView, id);
      if (editOrgNoSiteButton == null) {
        break missingId;
      }

      // The ids emergencyCallCardView and emergencyCallImageView are mixed case, and their field
      // names drop the View suffix.
      id = R.id.emergencyCallCardView;
      CardView emergencyCallCard = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallCard == null) {
        break missingId;
      }

      id = R.id.emergencyCallImageView;
      ImageView emergencyCallImage = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallImage == null) {
        break missingId;
      }

      id = R.id.go_to_settings_layout;
      RelativeLayout goToSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsLayout == null) {
        break missingId;
      }

      id = R.id.institution_name;
      TextView institutionName = ViewBindings.findChildViewById(rootView, id);
      if (institutionName == null) {
        break missingId;
      }

      id = R.id.login_nav;
      RelativeLayout loginNav = ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.no_site_found_layout;
      ConstraintLayout noSiteFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSiteFoundLayout == null) {
        break missingId;
      }

      // Ids ending in _tv fill fields ending in Text, both here and for server_unreachable_tv and
      // site_loading_tv.
      id = R.id.no_site_found_tv;
      TextView noSiteFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noSiteFoundText == null) {
        break missingId;
      }

      // The id openLanguageDialogBtn fills openLanguageDialogButton, which is a CardView rather
      // than a Button.
      id = R.id.openLanguageDialogBtn;
      CardView openLanguageDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (openLanguageDialogButton == null) {
        break missingId;
      }

      id = R.id.powered_by_sl_logo;
      ImageView poweredByLogo = ViewBindings.findChildViewById(rootView, id);
      if (poweredByLogo == null) {
        break missingId;
      }

      id = R.id.qr_button;
      CardView qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.rotating_hello;
      // If the thirteen earlier lookups succeed but rotating_hello is missing, id holds
      // R.id.rotating_hello when the block is left, so the exception message ends with that
      // resource name.
      ScaleTextView rotatingHello = ViewBindings.findChildViewById(rootView, id);
      if (rotatingHello == null) {
        break missingId;
      }

      id = R.id.selectedLanguageTextView;
      TextView selectedLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguageText == null) {
        break missingId;
      }

      id = R.id.server_unreachable_layout;
      RelativeLayout serverUnreachableLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverUnreachableLayout == null) {
        break missingId;
      }

      id = R.id.server_unreachable_tv;
      TextView serverUnreachableText = ViewBindings.findChildViewById(rootView, id);
      if (serverUnreachableText == null) {
        break missingId;
      }

      id = R.id.setting_button;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.site_loading_layout;
      RelativeLayout siteLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (siteLoadingLayout == null) {
        break missingId;
      }

      id = R.id.site_loading_progress;
      ProgressBar siteLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (siteLoadingProgress == null) {
        break missingId;
      }

      id = R.id.site_loading_tv;
      TextView siteLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (siteLoadingText == null) {
        break missingId;
      }

      // site_login_button is a CardView; site_login_button_layout and site_login_button_text are
      // separate views, and all three must be present.
      id = R.id.site_login_button;
      CardView siteLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (siteLoginButton == null) {
        break missingId;
      }

      id = R.id.site_login_button_layout;
      RelativeLayout siteLoginButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (siteLoginButtonLayout == null) {
        break missingId;
      }

      id = R.id.site_login_button_text;
      TextView siteLoginButtonText = ViewBindings.findChildViewById(rootView, id);
      if (siteLoginButtonText == null) {
        break missingId;
      }

      id = R.id.site_login_max_sessions_banner;
      CardView siteLoginMaxSessionsBanner = ViewBindings.findChildViewById(rootView, id);
      if (siteLoginMaxSessionsBanner == null) {
        break missingId;
      }

      id = R.id.site_login_stopped_banner;
      CardView siteLoginStoppedBanner = ViewBindings.findChildViewById(rootView, id);
      if (siteLoginStoppedBanner == null) {
        break missingId;
      }

      id = R.id.site_reload_button;
      Button siteReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (siteReloadButton == null) {
        break missingId;
      }

      id = R.id.site_view_layout;
      RelativeLayout siteViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (siteViewLayout == null) {
        break missingId;
      }

      // The last lookup; once it passes, all 29 references are non-null.
      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. The arguments must follow the
      // constructor's parameter order, because many neighbouring parameters share a type
      // (RelativeLayout, TextView, CardView, Button, ImageView), and swapping two of them would
      // compile but fill the wrong fields.
      return new SiteMainBinding((ConstraintLayout) rootView, editOrgButton, editOrgNoSiteButton,
          emergencyCallCard, emergencyCallImage, goToSettingsLayout, institutionName, loginNav,
          logoIcon, noSiteFoundLayout, noSiteFoundText, openLanguageDialogButton, poweredByLogo,
          qrButton, rotatingHello, selectedLanguageText, serverUnreachableLayout,
          serverUnreachableText, settingButton, siteLoadingLayout, siteLoadingProgress,
          siteLoadingText, siteLoginButton, siteLoginButtonLayout, siteLoginButtonText,
          siteLoginMaxSessionsBanner, siteLoginStoppedBanner, siteReloadButton, siteViewLayout,
          userIcon);
    }
    // Reached only through a break, so id is the id of the lookup that returned null, and
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
