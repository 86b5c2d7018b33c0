/*
 * Finds the site contacts screen's views under the given root and keeps them in fields, binding
 * the two included sections through NavigationButtonsBinding and IconTitleBinding. inflate
 * inflates site_contacts_info and passes the root to bind. bind checks the eight ids in
 * alphabetical order, stops at the first one not found, and throws a NullPointerException carrying
 * its resource name. The @NonNull marks hold because construction happens only after every lookup
 * has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

/**
 * Holds the site contacts screen: referent lists, the missing-referent area with its horizontal
 * scroll, and the included title and navigation sections.
 */
public final class SiteContactsInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, which getRoot hands back for the caller to attach or display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addSiteReferent;

  @NonNull
  public final TextView availableReferentsTv;

  @NonNull
  public final LinearLayout missingReferentArea;

  @NonNull
  public final HorizontalScrollView missingReferentsScrollview;

  @NonNull
  public final TextView missingReferentsTv;

  /**
   * A nested binding rather than a view; its views are reached through its own fields, and its
   * root is the include's view found in bind.
   */
  @NonNull
  public final NavigationButtonsBinding siteContactBottom;

  @NonNull
  public final LinearLayout siteContactContent;

  /**
   * Built by IconTitleBinding.bind only after the bottom section and the content layout are found,
   * so a missing title is detected last.
   */
  @NonNull
  public final IconTitleBinding siteContactTitle;

  /**
   * Only bind calls this private constructor, after every argument has been found.
   */
  private SiteContactsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addSiteReferent, @NonNull TextView availableReferentsTv,
      @NonNull LinearLayout missingReferentArea,
      @NonNull HorizontalScrollView missingReferentsScrollview,
      @NonNull TextView missingReferentsTv, @NonNull NavigationButtonsBinding siteContactBottom,
      @NonNull LinearLayout siteContactContent, @NonNull IconTitleBinding siteContactTitle) {
    this.rootView = rootView;
    this.addSiteReferent = addSiteReferent;
    this.availableReferentsTv = availableReferentsTv;
    this.missingReferentArea = missingReferentArea;
    this.missingReferentsScrollview = missingReferentsScrollview;
    this.missingReferentsTv = missingReferentsTv;
    this.siteContactBottom = siteContactBottom;
    this.siteContactContent = siteContactContent;
    this.siteContactTitle = siteContactTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteContactsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand. Passing attachToParent as true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.site_contacts_info, parent, false);
    // addView appends the root as the last child, keeping the layout params the inflater created
    // from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteContactsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both add_site_referent and site_contact_title are missing, the message names
      // add_site_referent, the first in this order.
      id = R.id.add_site_referent;
      LinearLayout addSiteReferent = ViewBindings.findChildViewById(rootView, id);
      if (addSiteReferent == null) {
        break missingId;
      }

      id = R.id.available_referents_tv;
      TextView availableReferentsTv = ViewBindings.findChildViewById(rootView, id);
      if (availableReferentsTv == null) {
        break missingId;
      }

      id = R.id.missing_referent_area;
      LinearLayout missingReferentArea = ViewBindings.findChildViewById(rootView, id);
      if (missingReferentArea == null) {
        break missingId;
      }

      id = R.id.missing_referents_scrollview;
      // The scroll view and the missing-referent area are separate ids, and both must be present.
      HorizontalScrollView missingReferentsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (missingReferentsScrollview == null) {
        break missingId;
      }

      id = R.id.missing_referents_tv;
      TextView missingReferentsTv = ViewBindings.findChildViewById(rootView, id);
      if (missingReferentsTv == null) {
        break missingId;
      }

      id = R.id.site_contact_bottom;
      // The include is found as a plain View and then handed to the nested binding.
      View siteContactBottom = ViewBindings.findChildViewById(rootView, id);
      // A null here breaks out before the nested bind is tried, so the message names the include
      // itself rather than a view inside it.
      if (siteContactBottom == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly and skips the missing-id message
      // below.
      NavigationButtonsBinding binding_siteContactBottom = NavigationButtonsBinding.bind(siteContactBottom);

      id = R.id.site_contact_content;
      LinearLayout siteContactContent = ViewBindings.findChildViewById(rootView, id);
      if (siteContactContent == null) {
        break missingId;
      }

      id = R.id.site_contact_title;
      View siteContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteContactTitle == null) {
        break missingId;
      }
      IconTitleBinding binding_siteContactTitle = IconTitleBinding.bind(siteContactTitle);

      // The root cast comes only after all lookups, so a root of the wrong type that is also
      // missing children still reports the missing id first.
      return new SiteContactsInfoBinding((RelativeLayout) rootView, addSiteReferent,
          availableReferentsTv, missingReferentArea, missingReferentsScrollview, missingReferentsTv,
          binding_siteContactBottom, siteContactContent, binding_siteContactTitle);
    }
    // id holds the first lookup in the order above that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying a name such as one ending in :id/missing_referents_tv shows
    // in the log which required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
