/*
 * Finds the mail picture screen's views once and keeps them in public final fields, so callers
 * reach them without searching again. inflate builds the layout and delegates to bind, which
 * checks each required child in a fixed order and, at the first one not found, throws a
 * NullPointerException naming that id's resource. A view found with the wrong class fails at its
 * assignment with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

/**
 * Binds mail_picture_fragment. The root must be a LinearLayout, and the cast runs only after all
 * eleven child views are found.
 */
public final class MailPictureFragmentBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout, and what getRoot returns.
   */
  private final LinearLayout rootView;

  /**
   * From back_icon; like every field here it is assigned once in the constructor and is never
   * null.
   */
  public final ImageView backIcon;

  /**
   * Filled from joined_image_view; the field name does not follow the id.
   */
  public final ImageView joinedImage;

  /**
   * Filled from mail_picture_description.
   */
  public final EditText pictureDescription;

  /**
   * Filled from mail_picture_resident_spinner.
   */
  public final Spinner residentSpinner;

  public final ImageView sendIcon;

  public final RelativeLayout sendLayout;

  public final ProgressBar sendProgress;

  /**
   * Filled from spinner_card_view.
   */
  public final CardView spinnerCard;

  /**
   * Found by the id title; lookups take the first match in the tree, so another view with that id
   * earlier in the layout would be bound instead.
   */
  public final TextView title;

  public final RelativeLayout topBar;

  public final ImageView userIcon;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private MailPictureFragmentBinding(LinearLayout rootView, ImageView backIcon,
      ImageView joinedImage, EditText pictureDescription,
      Spinner residentSpinner, ImageView sendIcon,
      RelativeLayout sendLayout, ProgressBar sendProgress,
      CardView spinnerCard, TextView title, RelativeLayout topBar,
      ImageView userIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.joinedImage = joinedImage;
    this.pictureDescription = pictureDescription;
    this.residentSpinner = residentSpinner;
    this.sendIcon = sendIcon;
    this.sendLayout = sendLayout;
    this.sendProgress = sendProgress;
    this.spinnerCard = spinnerCard;
    this.title = title;
    this.topBar = topBar;
    this.userIcon = userIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MailPictureFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.mail_picture_fragment, parent, false);
    // bind still receives the inflated layout's own root, not parent, so the binding is the same
    // whether or not the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds these ids as descendants; the root's own type is checked only at
   * the final cast.
   */
  public static MailPictureFragmentBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both back_icon and user_icon are missing, only back_icon
      // is reported.
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.joined_image_view;
      ImageView joinedImage = ViewBindings.findChildViewById(rootView, id);
      if (joinedImage == null) {
        break missingId;
      }

      id = R.id.mail_picture_description;
      EditText pictureDescription = ViewBindings.findChildViewById(rootView, id);
      if (pictureDescription == null) {
        break missingId;
      }

      id = R.id.mail_picture_resident_spinner;
      Spinner residentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (residentSpinner == null) {
        break missingId;
      }

      id = R.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_progress;
      ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.spinner_card_view;
      CardView spinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCard == null) {
        break missingId;
      }

      // Written with the fully qualified R, which names the same R class as the other lookups.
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

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MailPictureFragmentBinding((LinearLayout) rootView, backIcon, joinedImage,
          pictureDescription, residentSpinner, sendIcon, sendLayout, sendProgress, spinnerCard,
          title, topBar, userIcon);
    }
    // getResourceName gives the full name including package and type, such as one ending in
    // :id/back_icon; an id with no name throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
