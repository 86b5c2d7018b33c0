/*
 * Holds typed references to the views of the add_site_dialog layout, a ScrollView root with three
 * MandatoryEditText fields, a title and nested pagination buttons. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by id, wraps the
 * pagination buttons in their own binding, and returns an instance only when every child was
 * found. Otherwise it throws NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

public final class AddSiteDialogBinding implements ViewBinding {
  private final ScrollView rootView;

  public final PaginationButtonsBinding bottomNav;

  public final MandatoryEditText siteIp;

  public final MandatoryEditText siteName;

  public final MandatoryEditText sitePort;

  public final TextView title;

  private AddSiteDialogBinding(ScrollView rootView,
      PaginationButtonsBinding bottomNav, MandatoryEditText siteIp,
      MandatoryEditText siteName, MandatoryEditText sitePort,
      TextView title) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.siteIp = siteIp;
    this.siteName = siteName;
    this.sitePort = sitePort;
    this.title = title;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static AddSiteDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, and attaching by hand
    // afterwards keeps that root as the value passed to bind. When attachToParent is true, parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.add_site_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddSiteDialogBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id of the view that
      // was not found.
      id = R.id.add_site_dialog_bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      PaginationButtonsBinding binding_bottomNav = PaginationButtonsBinding.bind(bottomNav);

      id = R.id.site_ip;
      MandatoryEditText siteIp = ViewBindings.findChildViewById(rootView, id);
      if (siteIp == null) {
        break missingId;
      }

      id = R.id.site_name;
      MandatoryEditText siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.site_port;
      MandatoryEditText sitePort = ViewBindings.findChildViewById(rootView, id);
      if (sitePort == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child was found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new AddSiteDialogBinding((ScrollView) rootView, binding_bottomNav, siteIp, siteName,
          sitePort, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
