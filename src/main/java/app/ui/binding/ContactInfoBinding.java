/*
 * Holds typed references to the views of the contact_info layout, rooted at a ConstraintLayout.
 * inflate builds the tree and passes its root to bind, which finds each required child by ID in a
 * fixed order. bind also wraps the two included views, top and bottom, in their own bindings, and
 * calls the private constructor only after all eleven lookups succeed. The first lookup that
 * returns null ends the search and raises a NullPointerException naming that ID. Only the
 * three-argument inflate exists here, so callers always give a parent and say whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout contactAddNumber;

  /**
   * Binding for the included bottom layout, built by NavigationButtonsBinding.bind from the view
   * found under contact_info_bottom.
   */
  public final NavigationButtonsBinding contactInfoBottom;

  public final IconTitleBinding contactInfoTop;

  public final MandatoryEditText contactName;

  public final LinearLayout contactPhonesLayout;

  public final HorizontalScrollView contactinfoLabelScrollview;

  public final TextView contactinfoLabelTitle;

  public final ImageView editUser;

  public final LinearLayout labelLayout;

  public final ImageView userIcon;

  public final RelativeLayout userIconWrapper;

  private ContactInfoBinding(ConstraintLayout rootView,
      LinearLayout contactAddNumber, NavigationButtonsBinding contactInfoBottom,
      IconTitleBinding contactInfoTop, MandatoryEditText contactName,
      LinearLayout contactPhonesLayout,
      HorizontalScrollView contactinfoLabelScrollview,
      TextView contactinfoLabelTitle, ImageView editUser,
      LinearLayout labelLayout, ImageView userIcon,
      RelativeLayout userIconWrapper) {
    this.rootView = rootView;
    this.contactAddNumber = contactAddNumber;
    this.contactInfoBottom = contactInfoBottom;
    this.contactInfoTop = contactInfoTop;
    this.contactName = contactName;
    this.contactPhonesLayout = contactPhonesLayout;
    this.contactinfoLabelScrollview = contactinfoLabelScrollview;
    this.contactinfoLabelTitle = contactinfoLabelTitle;
    this.editUser = editUser;
    this.labelLayout = labelLayout;
    this.userIcon = userIcon;
    this.userIconWrapper = userIconWrapper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens in the next step,
    // so the returned root is this layout's own root. Passing attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactInfoBinding bind(View rootView) {
    int id;
    // This labeled block is used as an early exit: every null lookup breaks to the throw, and only
    // the full sequence reaches the constructor.
    missingId: {
      id = R.id.contact_add_number;
      LinearLayout contactAddNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactAddNumber == null) {
        break missingId;
      }

      id = R.id.contact_info_bottom;
      // Looked up as a plain View because it is an include; it is handed to the nested bind
      // instead of being cast here.
      View contactInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error inside it surfaces even
      // when a later view of this layout is missing.
      NavigationButtonsBinding binding_contactInfoBottom = NavigationButtonsBinding.bind(contactInfoBottom);

      id = R.id.contact_info_top;
      View contactInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTop == null) {
        break missingId;
      }
      IconTitleBinding binding_contactInfoTop = IconTitleBinding.bind(contactInfoTop);

      id = R.id.contact_name;
      // This casts to the app's own edit-text type; a view of another class under this ID throws
      // ClassCastException.
      MandatoryEditText contactName = (MandatoryEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phones_layout;
      LinearLayout contactPhonesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactPhonesLayout == null) {
        break missingId;
      }

      id = R.id.contactinfo_label_scrollview;
      HorizontalScrollView contactinfoLabelScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contactinfoLabelScrollview == null) {
        break missingId;
      }

      id = R.id.contactinfo_label_title;
      TextView contactinfoLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactinfoLabelTitle == null) {
        break missingId;
      }

      id = R.id.edit_user;
      ImageView editUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_wrapper;
      RelativeLayout userIconWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIconWrapper == null) {
        break missingId;
      }

      // The root cast happens only here, after all children are found, so a wrong root type is
      // reported only when no child is missing.
      return new ContactInfoBinding((ConstraintLayout) rootView, contactAddNumber,
          binding_contactInfoBottom, binding_contactInfoTop, contactName, contactPhonesLayout,
          contactinfoLabelScrollview, contactinfoLabelTitle, editUser, labelLayout, userIcon,
          userIconWrapper);
    }
    // id still holds the ID whose lookup failed. For example, if contact_add_number through
    // label_layout were found but user_icon was not, the message names user_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
