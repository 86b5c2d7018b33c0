/*
 * Binds the contact_summary layout, whose root is a ConstraintLayout, to typed fields. It covers
 * seven plain views found by id and two included sections wrapped in StatusIconsBinding and
 * NavigationButtonsBinding. inflate builds the view tree and delegates to bind. bind checks each
 * id in a fixed order and stops at the first lookup that returns null, throwing with that id's
 * resource name. An instance therefore exists only when every lookup succeeded. Instances only
 * hold view references and keep no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ContactSummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Wraps the contact_icon_area section. Its child views are reached through this nested binding,
   * not through fields of this class.
   */
  public final StatusIconsBinding contactIconArea;

  public final TextView contactName;

  public final TextView contactPhonesEmpty;

  public final LinearLayout contactPhonesLayout;

  public final TextView contactPhonesTitle;

  /**
   * Nested binding for the contact_summary_bottom section. The section's view itself is not kept
   * as a separate field.
   */
  public final NavigationButtonsBinding contactSummaryBottom;

  public final ImageView contactSummaryIcon;

  public final TextView title;

  /**
   * Unlike the top bar in AlarmFilterByTypeBinding, top_bar here is kept as a bare RelativeLayout,
   * not wrapped in a nested binding.
   */
  public final RelativeLayout topBar;

  private ContactSummaryBinding(ConstraintLayout rootView, StatusIconsBinding contactIconArea,
      TextView contactName, TextView contactPhonesEmpty, LinearLayout contactPhonesLayout,
      TextView contactPhonesTitle, NavigationButtonsBinding contactSummaryBottom,
      ImageView contactSummaryIcon, TextView title, RelativeLayout topBar) {
    this.rootView = rootView;
    this.contactIconArea = contactIconArea;
    this.contactName = contactName;
    this.contactPhonesEmpty = contactPhonesEmpty;
    this.contactPhonesLayout = contactPhonesLayout;
    this.contactPhonesTitle = contactPhonesTitle;
    this.contactSummaryBottom = contactSummaryBottom;
    this.contactSummaryIcon = contactSummaryIcon;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactSummaryBinding bind(View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contact_icon_area;
      View contact_icon_area = ViewBindings.findChildViewById(rootView, id);
      if (contact_icon_area == null) {
        break missingId;
      }
      StatusIconsBinding _contactIconArea = StatusIconsBinding.bind(contact_icon_area);

      id = R.id.contact_name;
      // findChildViewById is generic, so this assignment casts the result. A view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phones_empty;
      TextView contactPhonesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contactPhonesEmpty == null) {
        break missingId;
      }

      id = R.id.contact_phones_layout;
      LinearLayout contactPhonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPhonesLayout == null) {
        break missingId;
      }

      id = R.id.contact_phones_title;
      TextView contactPhonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPhonesTitle == null) {
        break missingId;
      }

      id = R.id.contact_summary_bottom;
      View contact_summary_bottom = ViewBindings.findChildViewById(rootView, id);
      if (contact_summary_bottom == null) {
        break missingId;
      }
      NavigationButtonsBinding _contactSummaryBottom = NavigationButtonsBinding.bind(contact_summary_bottom);

      id = R.id.contact_summary_icon;
      ImageView contactSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactSummaryIcon == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout. Arguments are positional and
      // several share the TextView type, so swapping two of them still compiles but binds the
      // wrong views.
      return new ContactSummaryBinding((ConstraintLayout) rootView, _contactIconArea, contactName,
          contactPhonesEmpty, contactPhonesLayout, contactPhonesTitle, _contactSummaryBottom,
          contactSummaryIcon, title, topBar);
    }
    // Example: if contact_phones_title is absent, id still holds R.id.contact_phones_title here.
    // The message then ends with a name of the form package:id/contact_phones_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
