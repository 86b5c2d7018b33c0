/*
 * Binds the main screen content: a RelativeLayout root with a darkenView frame, six floating menu
 * items, two tab bar containers, six navigation item views, frames named redView and rootLayout,
 * and two server banners each with its own text views. inflate can be called with just an
 * inflater, which passes no parent and no attachment, or with a parent and a flag. bind resolves
 * twenty-two ids in a fixed order, wrapping each of the six fab layouts in its own
 * FabMenuItemBinding as it goes. It builds the instance only after every lookup succeeds, and the
 * first missing id ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout darkenView;

  /**
   * Each fabLayout field holds a nested binding rather than a raw view, so callers reach into that
   * item through FabMenuItemBinding instead of through the View found by id.
   */
  @NonNull
  public final FabMenuItemBinding fabLayout1;

  @NonNull
  public final FabMenuItemBinding fabLayout2;

  @NonNull
  public final FabMenuItemBinding fabLayout3;

  @NonNull
  public final FabMenuItemBinding fabLayout4;

  @NonNull
  public final FabMenuItemBinding fabLayout5;

  @NonNull
  public final FabMenuItemBinding fabLayout6;

  /**
   * fullTabBar and tabBar are distinct required views, a RelativeLayout and a LinearLayout looked
   * up under full_tab_bar and tab_bar.
   */
  @NonNull
  public final RelativeLayout fullTabBar;

  @NonNull
  public final ch.nornetor.moticacare.features.navigation.NavigationItemView navigationAlarm;

  /**
   * Only this entry is typed as NavigationAlertItemView; the other five navigation fields share
   * NavigationItemView.
   */
  @NonNull
  public final ch.nornetor.moticacare.features.navigation.NavigationAlertItemView navigationAlarmIcon;

  @NonNull
  public final ch.nornetor.moticacare.features.navigation.NavigationItemView navigationAnnounce;

  @NonNull
  public final ch.nornetor.moticacare.features.navigation.NavigationItemView navigationLocalisation;

  @NonNull
  public final ch.nornetor.moticacare.features.navigation.NavigationItemView navigationOther;

  @NonNull
  public final ch.nornetor.moticacare.features.navigation.NavigationItemView navigationPhone;

  @NonNull
  public final FrameLayout redView;

  /**
   * A FrameLayout found by id inside the tree; it is a different view from getRoot, which returns
   * the RelativeLayout root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout serverBannerConnectivity;

  @NonNull
  public final TextView serverBannerConnectivityTv;

  @NonNull
  public final LinearLayout serverBannerLicenceType;

  @NonNull
  public final TextView serverBannerLicenceTypeDescription;

  @NonNull
  public final TextView serverBannerLicenceTypeTitle;

  @NonNull
  public final LinearLayout tabBar;

  /**
   * Twenty-three arguments in the same order as the fields; bind passes them by position, so any
   * reordering here must be matched in the call at the end of bind.
   */
  private MainContentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout darkenView,
      @NonNull FabMenuItemBinding fabLayout1, @NonNull FabMenuItemBinding fabLayout2,
      @NonNull FabMenuItemBinding fabLayout3, @NonNull FabMenuItemBinding fabLayout4,
      @NonNull FabMenuItemBinding fabLayout5, @NonNull FabMenuItemBinding fabLayout6,
      @NonNull RelativeLayout fullTabBar,
      @NonNull ch.nornetor.moticacare.features.navigation.NavigationItemView navigationAlarm,
      @NonNull ch.nornetor.moticacare.features.navigation.NavigationAlertItemView navigationAlarmIcon,
      @NonNull ch.nornetor.moticacare.features.navigation.NavigationItemView navigationAnnounce,
      @NonNull ch.nornetor.moticacare.features.navigation.NavigationItemView navigationLocalisation,
      @NonNull ch.nornetor.moticacare.features.navigation.NavigationItemView navigationOther,
      @NonNull ch.nornetor.moticacare.features.navigation.NavigationItemView navigationPhone,
      @NonNull FrameLayout redView, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout serverBannerConnectivity,
      @NonNull TextView serverBannerConnectivityTv,
      @NonNull LinearLayout serverBannerLicenceType,
      @NonNull TextView serverBannerLicenceTypeDescription,
      @NonNull TextView serverBannerLicenceTypeTitle, @NonNull LinearLayout tabBar) {
    this.rootView = rootView;
    this.darkenView = darkenView;
    this.fabLayout1 = fabLayout1;
    this.fabLayout2 = fabLayout2;
    this.fabLayout3 = fabLayout3;
    this.fabLayout4 = fabLayout4;
    this.fabLayout5 = fabLayout5;
    this.fabLayout6 = fabLayout6;
    this.fullTabBar = fullTabBar;
    this.navigationAlarm = navigationAlarm;
    this.navigationAlarmIcon = navigationAlarmIcon;
    this.navigationAnnounce = navigationAnnounce;
    this.navigationLocalisation = navigationLocalisation;
    this.navigationOther = navigationOther;
    this.navigationPhone = navigationPhone;
    this.redView = redView;
    this.rootLayout = rootLayout;
    this.serverBannerConnectivity = serverBannerConnectivity;
    this.serverBannerConnectivityTv = serverBannerConnectivityTv;
    this.serverBannerLicenceType = serverBannerLicenceType;
    this.serverBannerLicenceTypeDescription = serverBannerLicenceTypeDescription;
    this.serverBannerLicenceTypeTitle = serverBannerLicenceTypeTitle;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the root is left detached and gets no layout parameters
   * from a parent, so the caller has to place it.
   */
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent while
    // this method controls attachment; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // The labelled block acts as a forward jump: the first failed lookup breaks out, leaving every
    // later local unassigned and the constructor uncalled.
    missingId: {
      id = R.id.darkenView;
      FrameLayout darkenView = ViewBindings.findChildViewById(rootView, id);
      if (darkenView == null) {
        break missingId;
      }

      // The fab items are looked up as plain View because each found view is handed straight to
      // FabMenuItemBinding.bind.
      id = R.id.fabLayout1;
      View fabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout1 == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception thrown by the nested bind surfaces before
      // a missing id further down could be reported.
      FabMenuItemBinding binding_fabLayout1 = FabMenuItemBinding.bind(fabLayout1);

      id = R.id.fabLayout2;
      View fabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout2 == null) {
        break missingId;
      }
      FabMenuItemBinding binding_fabLayout2 = FabMenuItemBinding.bind(fabLayout2);

      id = R.id.fabLayout3;
      View fabLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout3 == null) {
        break missingId;
      }
      FabMenuItemBinding binding_fabLayout3 = FabMenuItemBinding.bind(fabLayout3);

      id = R.id.fabLayout4;
      View fabLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout4 == null) {
        break missingId;
      }
      FabMenuItemBinding binding_fabLayout4 = FabMenuItemBinding.bind(fabLayout4);

      id = R.id.fabLayout5;
      View fabLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout5 == null) {
        break missingId;
      }
      FabMenuItemBinding binding_fabLayout5 = FabMenuItemBinding.bind(fabLayout5);

      id = R.id.fabLayout6;
      View fabLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout6 == null) {
        break missingId;
      }
      FabMenuItemBinding binding_fabLayout6 = FabMenuItemBinding.bind(fabLayout6);

      id = R.id.full_tab_bar;
      RelativeLayout fullTabBar = ViewBindings.findChildViewById(rootView, id);
      if (fullTabBar == null) {
        break missingId;
      }

      // The navigation lookups assign straight to the custom view types; a view with this id but
      // of another class fails on assignment with ClassCastException rather than with the
      // missing-id message.
      id = R.id.navigation_alarm;
      ch.nornetor.moticacare.features.navigation.NavigationItemView navigationAlarm = ViewBindings.findChildViewById(rootView, id);
      if (navigationAlarm == null) {
        break missingId;
      }

      id = R.id.navigation_alarm_icon;
      ch.nornetor.moticacare.features.navigation.NavigationAlertItemView navigationAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationAlarmIcon == null) {
        break missingId;
      }

      id = R.id.navigation_announce;
      ch.nornetor.moticacare.features.navigation.NavigationItemView navigationAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (navigationAnnounce == null) {
        break missingId;
      }

      id = R.id.navigation_localisation;
      ch.nornetor.moticacare.features.navigation.NavigationItemView navigationLocalisation = ViewBindings.findChildViewById(rootView, id);
      if (navigationLocalisation == null) {
        break missingId;
      }

      id = R.id.navigation_other;
      ch.nornetor.moticacare.features.navigation.NavigationItemView navigationOther = ViewBindings.findChildViewById(rootView, id);
      if (navigationOther == null) {
        break missingId;
      }

      id = R.id.navigation_phone;
      ch.nornetor.moticacare.features.navigation.NavigationItemView navigationPhone = ViewBindings.findChildViewById(rootView, id);
      if (navigationPhone == null) {
        break missingId;
      }

      id = R.id.redView;
      FrameLayout redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Each banner container and its text views are separate ids, so they are resolved
      // independently and every one of them must exist.
      id = R.id.server_banner_connectivity;
      LinearLayout serverBannerConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (serverBannerConnectivity == null) {
        break missingId;
      }

      id = R.id.server_banner_connectivity_tv;
      TextView serverBannerConnectivityTv = ViewBindings.findChildViewById(rootView, id);
      if (serverBannerConnectivityTv == null) {
        break missingId;
      }

      id = R.id.server_banner_licence_type;
      LinearLayout serverBannerLicenceType = ViewBindings.findChildViewById(rootView, id);
      if (serverBannerLicenceType == null) {
        break missingId;
      }

      id = R.id.server_banner_licence_type_description;
      TextView serverBannerLicenceTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (serverBannerLicenceTypeDescription == null) {
        break missingId;
      }

      id = R.id.server_banner_licence_type_title;
      TextView serverBannerLicenceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverBannerLicenceTypeTitle == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order; the root is cast to
      // RelativeLayout here, so another root type throws ClassCastException after all lookups have
      // succeeded.
      return new MainContentBinding((RelativeLayout) rootView, darkenView, binding_fabLayout1,
          binding_fabLayout2, binding_fabLayout3, binding_fabLayout4, binding_fabLayout5,
          binding_fabLayout6, fullTabBar, navigationAlarm, navigationAlarmIcon, navigationAnnounce,
          navigationLocalisation, navigationOther, navigationPhone, redView, rootLayout,
          serverBannerConnectivity, serverBannerConnectivityTv, serverBannerLicenceType,
          serverBannerLicenceTypeDescription, serverBannerLicenceTypeTitle, tabBar);
    }
    // Reached only by a break, when id still holds the id that failed; for example, if fabLayout3
    // is missing, fabLayout4 onward are never searched and the message names fabLayout3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
