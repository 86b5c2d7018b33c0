/*
 * Binds a role-selection layout whose ConstraintLayout root holds header texts, a role Spinner, an
 * icon, a card, layout containers and a separator, plus two included sub-layouts exposed as their
 * own bindings. inflate creates the views from the layout resource and hands the root to bind.
 * bind looks up each child by id and wraps the two included views with
 * NavigationButtonsBinding.bind and StatusIconsBinding.bind. It builds the instance only when
 * every lookup succeeds and otherwise throws, naming the first missing id.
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

public final class RoleSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built over the included view found under bottom_nav, not that view itself.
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
  public final Spinner profileRoleSpinner;

  @NonNull
  public final ImageView roleSelectionIcon;

  /**
   * Typed as a plain View, so bind accepts any view class under the separator id.
   */
  @NonNull
  public final View separator;

  /**
   * In the user detail layout, user_icon is an ImageView; here it is an included sub-layout
   * wrapped by StatusIconsBinding.
   */
  @NonNull
  public final StatusIconsBinding userIcon;

  private RoleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull CardView cardView,
      @NonNull LinearLayout contactFunctionArea, @NonNull TextView headerFunctionText,
      @NonNull TextView headerTitle, @NonNull TextView headerUserName,
      @NonNull LinearLayout loginHeader, @NonNull RelativeLayout loginNav,
      @NonNull Spinner profileRoleSpinner, @NonNull ImageView roleSelectionIcon,
      @NonNull View separator, @NonNull StatusIconsBinding userIcon) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.cardView = cardView;
    this.contactFunctionArea = contactFunctionArea;
    this.headerFunctionText = headerFunctionText;
    this.headerTitle = headerTitle;
    this.headerUserName = headerUserName;
    this.loginHeader = loginHeader;
    this.loginNav = loginNav;
    this.profileRoleSpinner = profileRoleSpinner;
    this.roleSelectionIcon = roleSelectionIcon;
    this.separator = separator;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to that
    // parent without attaching it; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSelectionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups start here and run top to bottom, and the first null breaks out of the block and
      // becomes the reported id.
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The included view is wrapped right after its own lookup, before the remaining children are
      // searched, so this nested binding is built even if a later lookup then fails and it is
      // discarded.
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

      // The qualified R names the same class as the import, so this is the ordinary header_title
      // id.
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

      id = R.id.profile_role_spinner;
      Spinner profileRoleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileRoleSpinner == null) {
        break missingId;
      }

      id = R.id.role_selection_icon;
      ImageView roleSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleSelectionIcon == null) {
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
      // The second nested binding is built the same way as bottom_nav: the included view is found
      // first, then wrapped.
      StatusIconsBinding binding_userIcon = StatusIconsBinding.bind(userIcon);

      // The cast of the root to ConstraintLayout happens last, so a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new RoleSelectionBinding((ConstraintLayout) rootView, binding_bottomNav, cardView,
          contactFunctionArea, headerFunctionText, headerTitle, headerUserName, loginHeader,
          loginNav, profileRoleSpinner, roleSelectionIcon, separator, binding_userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
