/*
 * Wraps the site_selection layout. inflate creates the view tree unattached, adds it to parent on
 * request, and passes the root to bind. bind finds eight views beneath the root in a fixed order,
 * including a floating action button, a search field, the site RecyclerView and a bottom_nav
 * include that it wraps in NavigationButtonsBinding, then hands them to the private constructor.
 * The first ID that is not found ends bind with a NullPointerException naming it, so a returned
 * instance has all fields set.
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
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class SiteSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addSiteConfig;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final RelativeLayout loginNav;

  @NonNull
  public final EditText searchEditText;

  /**
   * Looked up under R.id.siteListRV; the field and ID names differ, so a search of the layout for
   * "siteList" finds nothing.
   */
  @NonNull
  public final RecyclerView siteList;

  /**
   * This top bar is a plain LinearLayout found by ID, not an include wrapped in its own binding.
   */
  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView userSelectionHeaderTitle;

  @NonNull
  public final ImageView userSelectionIcon;

  private SiteSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addSiteConfig, @NonNull NavigationButtonsBinding bottomNav,
      @NonNull RelativeLayout loginNav, @NonNull EditText searchEditText,
      @NonNull RecyclerView siteList, @NonNull LinearLayout topBar,
      @NonNull TextView userSelectionHeaderTitle, @NonNull ImageView userSelectionIcon) {
    this.rootView = rootView;
    this.addSiteConfig = addSiteConfig;
    this.bottomNav = bottomNav;
    this.loginNav = loginNav;
    this.searchEditText = searchEditText;
    this.siteList = siteList;
    this.topBar = topBar;
    this.userSelectionHeaderTitle = userSelectionHeaderTitle;
    this.userSelectionIcon = userSelectionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind requires.
    // Attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.site_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order. For a layout missing both search_edit_text and siteListRV,
    // loginNav is found, id is R.id.search_edit_text at the first break, and only that ID is
    // reported.
    missingId: {
      id = R.id.add_site_config;
      // Each cast assumes the ID is on a view of that class; a mismatch throws ClassCastException
      // instead of the missing-view exception.
      FloatingActionButton addSiteConfig = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addSiteConfig == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.login_nav;
      RelativeLayout loginNav = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.siteListRV;
      RecyclerView siteList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siteList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_selection_header_title;
      TextView userSelectionHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userSelectionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.user_selection_icon;
      ImageView userSelectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userSelectionIcon == null) {
        break missingId;
      }

      return new SiteSelectionBinding((RelativeLayout) rootView, addSiteConfig, binding_bottomNav,
          loginNav, searchEditText, siteList, topBar, userSelectionHeaderTitle, userSelectionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
