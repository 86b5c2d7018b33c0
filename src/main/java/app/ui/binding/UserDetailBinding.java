/*
 * Binds a user detail layout with a ConstraintLayout root and twenty-two child views: a back icon,
 * cards, a groups section built on a FlexboxLayout, a phone section, a role Spinner, three status
 * LinearLayouts with matching ImageViews, a status icon and duration text, and the user's icon and
 * name. inflate builds the tree from the layout resource and defers to bind. bind resolves every
 * child by id in a single labelled block and builds the instance only when all of them are
 * present. The first absent id ends the block and is reported by resource name in a
 * NullPointerException, and all fields are final and set only through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.flexbox.FlexboxLayout;

public final class UserDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, so callers get the root without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView contactIconCard;

  @NonNull
  public final RelativeLayout profileGroupsContainer;

  @NonNull
  public final ImageView profileGroupsEditButton;

  @NonNull
  public final FlexboxLayout profileGroupsFlexbox;

  @NonNull
  public final TextView profileGroupsTitle;

  @NonNull
  public final ImageView profilePhoneEditButton;

  @NonNull
  public final LinearLayout profilePhoneList;

  @NonNull
  public final RelativeLayout profilePhoneNumberLayout;

  /**
   * The role-selection layout uses the same profile_role_spinner id, but each binding searches
   * only below its own root, so the two never clash.
   */
  @NonNull
  public final Spinner profileRoleSpinner;

  @NonNull
  public final LinearLayout statusBusy;

  @NonNull
  public final ImageView statusBusyImage;

  @NonNull
  public final TextView statusDuration;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusInvisible;

  @NonNull
  public final ImageView statusInvisibleImage;

  @NonNull
  public final LinearLayout statusOnline;

  @NonNull
  public final ImageView statusOnlineImage;

  @NonNull
  public final LinearLayout statusUpdateLayout;

  /**
   * Here user_icon is an ImageView, whereas the role-selection layout binds the same id as an
   * included sub-layout, because each layout defines what the id refers to.
   */
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private UserDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull CardView cardView, @NonNull CardView contactIconCard,
      @NonNull RelativeLayout profileGroupsContainer, @NonNull ImageView profileGroupsEditButton,
      @NonNull FlexboxLayout profileGroupsFlexbox, @NonNull TextView profileGroupsTitle,
      @NonNull ImageView profilePhoneEditButton, @NonNull LinearLayout profilePhoneList,
      @NonNull RelativeLayout profilePhoneNumberLayout, @NonNull Spinner profileRoleSpinner,
      @NonNull LinearLayout statusBusy, @NonNull ImageView statusBusyImage,
      @NonNull TextView statusDuration, @NonNull ImageView statusIcon,
      @NonNull LinearLayout statusInvisible, @NonNull ImageView statusInvisibleImage,
      @NonNull LinearLayout statusOnline, @NonNull ImageView statusOnlineImage,
      @NonNull LinearLayout statusUpdateLayout, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    // Each argument is assigned as given; the private constructor is called only from bind, where
    // every argument has already been checked to be non-null.
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.cardView = cardView;
    this.contactIconCard = contactIconCard;
    this.profileGroupsContainer = profileGroupsContainer;
    this.profileGroupsEditButton = profileGroupsEditButton;
    this.profileGroupsFlexbox = profileGroupsFlexbox;
    this.profileGroupsTitle = profileGroupsTitle;
    this.profilePhoneEditButton = profilePhoneEditButton;
    this.profilePhoneList = profilePhoneList;
    this.profilePhoneNumberLayout = profilePhoneNumberLayout;
    this.profileRoleSpinner = profileRoleSpinner;
    this.statusBusy = statusBusy;
    this.statusBusyImage = statusBusyImage;
    this.statusDuration = statusDuration;
    this.statusIcon = statusIcon;
    this.statusInvisible = statusInvisible;
    this.statusInvisibleImage = statusInvisibleImage;
    this.statusOnline = statusOnline;
    this.statusOnlineImage = statusOnlineImage;
    this.statusUpdateLayout = statusUpdateLayout;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout parameters for that parent; the
    // root is attached afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name
    int id;
    // Each of the twenty-two lookups below breaks out of this block on null, so the constructor is
    // reached only when all views are found. Checks run in the written order: if status_busy and
    // user_name are both absent, status_busy is reported because it comes first.
    missingId: {
      id = R.id.back_icon;
      // findChildViewById returns null when no descendant carries the id, and the root itself is
      // never matched.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contact_icon_card;
      CardView contactIconCard = ViewBindings.findChildViewById(rootView, id);
      if (contactIconCard == null) {
        break missingId;
      }

      id = R.id.profile_groups_container;
      RelativeLayout profileGroupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsContainer == null) {
        break missingId;
      }

      id = R.id.profile_groups_edit_button;
      ImageView profileGroupsEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsEditButton == null) {
        break missingId;
      }

      id = R.id.profile_groups_flexbox;
      // The generic lookup result is cast to FlexboxLayout on assignment, so a different class
      // under this id throws ClassCastException rather than breaking out.
      FlexboxLayout profileGroupsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsFlexbox == null) {
        break missingId;
      }

      id = R.id.profile_groups_title;
      TextView profileGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsTitle == null) {
        break missingId;
      }

      id = R.id.profile_phone_edit_button;
      ImageView profilePhoneEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneEditButton == null) {
        break missingId;
      }

      id = R.id.profile_phone_list;
      LinearLayout profilePhoneList = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneList == null) {
        break missingId;
      }

      id = R.id.profile_phone_number_layout;
      RelativeLayout profilePhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.profile_role_spinner;
      Spinner profileRoleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileRoleSpinner == null) {
        break missingId;
      }

      id = R.id.status_busy;
      LinearLayout statusBusy = ViewBindings.findChildViewById(rootView, id);
      if (statusBusy == null) {
        break missingId;
      }

      // Each status LinearLayout and its ImageView are looked up under separate ids; finding the
      // container does not mean its image is present, so both are checked.
      id = R.id.status_busy_image;
      ImageView statusBusyImage = ViewBindings.findChildViewById(rootView, id);
      if (statusBusyImage == null) {
        break missingId;
      }

      id = R.id.status_duration;
      TextView statusDuration = ViewBindings.findChildViewById(rootView, id);
      if (statusDuration == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_invisible;
      LinearLayout statusInvisible = ViewBindings.findChildViewById(rootView, id);
      if (statusInvisible == null) {
        break missingId;
      }

      id = R.id.status_invisible_image;
      ImageView statusInvisibleImage = ViewBindings.findChildViewById(rootView, id);
      if (statusInvisibleImage == null) {
        break missingId;
      }

      id = R.id.status_online;
      LinearLayout statusOnline = ViewBindings.findChildViewById(rootView, id);
      if (statusOnline == null) {
        break missingId;
      }

      id = R.id.status_online_image;
      ImageView statusOnlineImage = ViewBindings.findChildViewById(rootView, id);
      if (statusOnlineImage == null) {
        break missingId;
      }

      id = R.id.status_update_layout;
      LinearLayout statusUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusUpdateLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all children were found, so a root of another
      // type throws ClassCastException at this point.
      return new UserDetailBinding((ConstraintLayout) rootView, backIcon, cardView,
          contactIconCard, profileGroupsContainer, profileGroupsEditButton, profileGroupsFlexbox,
          profileGroupsTitle, profilePhoneEditButton, profilePhoneList, profilePhoneNumberLayout,
          profileRoleSpinner, statusBusy, statusBusyImage, statusDuration, statusIcon,
          statusInvisible, statusInvisibleImage, statusOnline, statusOnlineImage,
          statusUpdateLayout, userIcon, userName);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message; when
    // user_name is the absent view, for example, the text ends in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
