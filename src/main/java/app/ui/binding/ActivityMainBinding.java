/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each required
 * child by ID, wraps the included app-bar view in its own binding, and creates the instance only
 * when every lookup succeeds. Otherwise it throws with the name of the first missing ID. All
 * fields are final and set once in the private constructor, so an instance always refers to one
 * complete tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import ch.nornetor.motica.care.R;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind casts the root for both; it is kept
   * separately so getRoot can return it.
   */
  private final DrawerLayout rootView;

  /**
   * This field holds the binding of the included layout, not the included view, so its children
   * are reached through this object.
   */
  public final AppBarMainBinding appBarMainLayout;

  public final SwitchCompat darkModeSwitch;

  public final TextView darkModeTitle;

  public final DrawerLayout drawerLayout;

  public final CoordinatorLayout fullScreen;

  public final LinearLayout navFooter;

  public final NavigationView navView;

  public final ImageView partnerLogoImageview;

  public final TextView siteName;

  public final TextView versionText;

  private ActivityMainBinding(DrawerLayout rootView,
      AppBarMainBinding appBarMainLayout, SwitchCompat darkModeSwitch,
      TextView darkModeTitle, DrawerLayout drawerLayout,
      CoordinatorLayout fullScreen, LinearLayout navFooter,
      NavigationView navView, ImageView partnerLogoImageview,
      TextView siteName, TextView versionText) {
    this.rootView = rootView;
    this.appBarMainLayout = appBarMainLayout;
    this.darkModeSwitch = darkModeSwitch;
    this.darkModeTitle = darkModeTitle;
    this.drawerLayout = drawerLayout;
    this.fullScreen = fullScreen;
    this.navFooter = navFooter;
    this.navView = navView;
    this.partnerLogoImageview = partnerLogoImageview;
    this.siteName = siteName;
    this.versionText = versionText;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflated root gets no layout parameters from a container.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // parameters and the inflater returns this layout's own root. Attaching is then done by hand.
    // If attachToParent is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a full pass
    // reaches the return. Lookups run in field order, so if both dark_mode_switch and nav_view are
    // missing, dark_mode_switch is reported.
    missingId: {
      // Included layout: a missing include is reported here, and failures inside
      // AppBarMainBinding.bind propagate unchanged.
      id = R.id.app_bar_main_layout;
      View appBarMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarMainLayout == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBarMainLayout = AppBarMainBinding.bind(appBarMainLayout);

      id = R.id.dark_mode_switch;
      // If the view under this ID is of another type, the cast throws ClassCastException rather
      // than the missing-view error.
      SwitchCompat darkModeSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.dark_mode_title;
      TextView darkModeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (darkModeTitle == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the drawer; the cast fails if the
      // layout's root is anything else.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.full_screen;
      CoordinatorLayout fullScreen = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.nav_footer;
      LinearLayout navFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navFooter == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.partner_logo_imageview;
      ImageView partnerLogoImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (partnerLogoImageview == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMainLayout, darkModeSwitch,
          darkModeTitle, drawerLayout, fullScreen, navFooter, navView, partnerLogoImageview,
          siteName, versionText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
