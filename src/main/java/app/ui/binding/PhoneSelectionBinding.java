/*
 * Binds a phone selection layout: a RelativeLayout root with a header, a contact area, a phone
 * icon, a container and two included layouts. inflate builds the tree, and bind walks the ten
 * child ids in a fixed order, wrapping the bottom_nav and user_icon includes in their own bindings
 * as each is found. The first id that cannot be found ends the walk with an exception naming it.
 * Otherwise every field of the returned binding refers to a found view.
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

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included navigation layout, built from the bottom_nav view rather than holding
   * that view directly.
   */
  @NonNull
  public final NavigationButtonsBinding bottomNav;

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
  public final ImageView phoneSelectionIcon;

  @NonNull
  public final LinearLayout selectPhoneFragment;

  /**
   * Callers reach the views of the included user_icon layout through this binding's own fields.
   */
  @NonNull
  public final StatusIconsBinding userIcon;

  private PhoneSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull LinearLayout contactFunctionArea,
      @NonNull TextView headerFunctionText, @NonNull TextView headerTitle,
      @NonNull TextView headerUserName, @NonNull LinearLayout loginHeader,
      @NonNull RelativeLayout loginNav, @NonNull ImageView phoneSelectionIcon,
      @NonNull LinearLayout selectPhoneFragment, @NonNull StatusIconsBinding userIcon) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.contactFunctionArea = contactFunctionArea;
    this.headerFunctionText = headerFunctionText;
    this.headerTitle = headerTitle;
    this.headerUserName = headerUserName;
    this.loginHeader = loginHeader;
    this.loginNav = loginNav;
    this.phoneSelectionIcon = phoneSelectionIcon;
    this.selectPhoneFragment = selectPhoneFragment;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent; addView then places the root after parent's
   * existing children.
   */
  @NonNull
  public static PhoneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every break leaves id at the value assigned just before the failed lookup, and that value is
    // what the message below reports.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. A view missing inside the
      // included layout throws from NavigationButtonsBinding.bind before any later id here is checked.
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.contact_function_area;
      LinearLayout contactFunctionArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactFunctionArea == null) {
        break missingId;
      }

      id = R.id.header_function_text;
      TextView headerFunctionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerFunctionText == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so this is the header_title
      // id from the same table.
      id = ch.nornetor.motica.care.R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_user_name;
      TextView headerUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerUserName == null) {
        break missingId;
      }

      id = R.id.login_header;
      LinearLayout loginHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.login_nav;
      RelativeLayout loginNav = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.phone_selection_icon;
      ImageView phoneSelectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionIcon == null) {
        break missingId;
      }

      id = R.id.selectPhoneFragment;
      LinearLayout selectPhoneFragment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectPhoneFragment == null) {
        break missingId;
      }

      id = R.id.user_icon;
      View userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }
      // Here user_icon is bound as a StatusIconsBinding, while other layouts bind an id of the
      // same name as a plain ImageView. The type follows each layout.
      StatusIconsBinding binding_userIcon = StatusIconsBinding.bind(userIcon);

      // Both includes are passed as their bindings. The other eight arguments are the views found
      // above, in the order the constructor declares.
      return new PhoneSelectionBinding((RelativeLayout) rootView, binding_bottomNav,
          contactFunctionArea, headerFunctionText, headerTitle, headerUserName, loginHeader,
          loginNav, phoneSelectionIcon, selectPhoneFragment, binding_userIcon);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing login_nav yields a
    // message ending in id/login_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
