/*
 * Gives typed access to the login_summary layout, whose root is a ConstraintLayout holding
 * seventeen required views. Two of them, bottom_nav and user_icon, are wrapped in nested bindings;
 * the rest are held as plain widgets. inflate builds the layout and passes its root to bind. bind
 * finds each view by id in declaration order and throws on the first one missing, so the private
 * constructor only ever receives non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.flexbox.FlexboxLayout;

public final class LoginSummaryBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so getRoot returns the concrete root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here bottom_nav is bound as a NavigationButtonsBinding, while the add_phone_dialog layout
   * binds the same id as a PaginationButtonsBinding. The id alone does not fix the binding type.
   */
  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contactFunctionArea;

  @NonNull
  public final TextView headerFunctionText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerUserName;

  @NonNull
  public final LinearLayout loginHeader;

  @NonNull
  public final RelativeLayout loginNav;

  @NonNull
  public final TextView phoneNumbersTitle;

  @NonNull
  public final TextView profileGroupsEmptystate;

  /**
   * A FlexboxLayout from the Google flexbox library, not a platform widget.
   */
  @NonNull
  public final FlexboxLayout profileGroupsFlexbox;

  @NonNull
  public final TextView profileGroupsTitle;

  @NonNull
  public final LinearLayout profilePhoneList;

  @NonNull
  public final TextView profileRole;

  @NonNull
  public final ImageView residentSummaryIcon;

  /**
   * Bound as a plain View, since bind looks it up without a narrower type.
   */
  @NonNull
  public final View separator;

  /**
   * user_icon is a StatusIconsBinding here, while resident_success binds the same id as an
   * ImageView.
   */
  @NonNull
  public final StatusIconsBinding userIcon;

  /**
   * Arguments are positional, and many neighbouring parameters are TextView or LinearLayout, so
   * passing them in the wrong order would compile and silently bind the wrong widgets.
   */
  private LoginSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull CardView cardView,
      @NonNull LinearLayout contactFunctionArea, @NonNull TextView headerFunctionText,
      @NonNull TextView headerTitle, @NonNull TextView headerUserName,
      @NonNull LinearLayout loginHeader, @NonNull RelativeLayout loginNav,
      @NonNull TextView phoneNumbersTitle, @NonNull TextView profileGroupsEmptystate,
      @NonNull FlexboxLayout profileGroupsFlexbox, @NonNull TextView profileGroupsTitle,
      @NonNull LinearLayout profilePhoneList, @NonNull TextView profileRole,
      @NonNull ImageView residentSummaryIcon, @NonNull View separator,
      @NonNull StatusIconsBinding userIcon) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.cardView = cardView;
    this.contactFunctionArea = contactFunctionArea;
    this.headerFunctionText = headerFunctionText;
    this.headerTitle = headerTitle;
    this.headerUserName = headerUserName;
    this.loginHeader = loginHeader;
    this.loginNav = loginNav;
    this.phoneNumbersTitle = phoneNumbersTitle;
    this.profileGroupsEmptystate = profileGroupsEmptystate;
    this.profileGroupsFlexbox = profileGroupsFlexbox;
    this.profileGroupsTitle = profileGroupsTitle;
    this.profilePhoneList = profilePhoneList;
    this.profileRole = profileRole;
    this.residentSummaryIcon = residentSummaryIcon;
    this.separator = separator;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so the returned binding wraps the
   * layout root and not the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LoginSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order they are declared. If header_user_name is absent, bottom_nav
   * and its nested binding plus the next four views are found first, then the exception names
   * header_user_name. A root that is not a ConstraintLayout fails at the cast.
   */
  @NonNull
  public static LoginSummaryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // Runs before any later lookup, so a view missing inside bottom_nav is reported ahead of one
      // missing later in this layout.
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.header_function_text;
      TextView headerFunctionText = ViewBindings.findChildViewById(rootView, id);
      if (headerFunctionText == null) {
        break missingId;
      }

      // Same R class as the import, written out in full.
      id = ch.nornetor.motica.care.R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_user_name;
      TextView headerUserName = ViewBindings.findChildViewById(rootView, id);
      if (headerUserName == null) {
        break missingId;
      }

      id = R.id.login_header;
      LinearLayout loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.login_nav;
      RelativeLayout loginNav = ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.phone_numbers_title;
      TextView phoneNumbersTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersTitle == null) {
        break missingId;
      }

      id = R.id.profile_groups_emptystate;
      TextView profileGroupsEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsEmptystate == null) {
        break missingId;
      }

      id = R.id.profile_groups_flexbox;
      FlexboxLayout profileGroupsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsFlexbox == null) {
        break missingId;
      }

      id = R.id.profile_groups_title;
      TextView profileGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupsTitle == null) {
        break missingId;
      }

      id = R.id.profile_phone_list;
      LinearLayout profilePhoneList = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneList == null) {
        break missingId;
      }

      id = R.id.profile_role;
      TextView profileRole = ViewBindings.findChildViewById(rootView, id);
      if (profileRole == null) {
        break missingId;
      }

      id = R.id.resident_summary_icon;
      ImageView residentSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (residentSummaryIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.user_icon;
      View userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }
      // The last lookup. Its nested bind may throw with an id from inside user_icon after every
      // other view here has already been found.
      StatusIconsBinding binding_userIcon = StatusIconsBinding.bind(userIcon);

      return new LoginSummaryBinding((ConstraintLayout) rootView, binding_bottomNav, cardView,
          contactFunctionArea, headerFunctionText, headerTitle, headerUserName, loginHeader,
          loginNav, phoneNumbersTitle, profileGroupsEmptystate, profileGroupsFlexbox,
          profileGroupsTitle, profilePhoneList, profileRole, residentSummaryIcon, separator,
          binding_userIcon);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
