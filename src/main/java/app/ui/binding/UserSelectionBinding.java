/*
 * Gives typed access to the user_selection screen: a top bar with an icon and header title, a
 * search field, a staff list, a login navigation area and a bottom navigation bar. inflate creates
 * the layout and passes its root to bind, which resolves seven children in a fixed order and wraps
 * only the bottom bar in a nested binding. The first absent id ends the search and is reported in
 * a NullPointerException; no partially filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final RelativeLayout loginNav;

  @NonNull
  public final AutoCompleteTextView searchEdit;

  @NonNull
  public final RecyclerView staffList;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView userSelectionHeaderTitle;

  @NonNull
  public final ImageView userSelectionIcon;

  private UserSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull RelativeLayout loginNav,
      @NonNull AutoCompleteTextView searchEdit, @NonNull RecyclerView staffList,
      @NonNull LinearLayout topBar, @NonNull TextView userSelectionHeaderTitle,
      @NonNull ImageView userSelectionIcon) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.loginNav = loginNav;
    this.searchEdit = searchEdit;
    this.staffList = staffList;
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
  public static UserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return this screen's root; attaching by hand keeps that
    // root for bind while still honouring attachToParent.
    View root = inflater.inflate(R.layout.user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_nav;
      View _bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (_bottomNav == null) {
        break missingId;
      }
      // The bottom bar is looked up and bound before anything else, so a missing child inside it
      // is reported ahead of any missing view on this screen.
      NavigationButtonsBinding bottomNav = NavigationButtonsBinding.bind(_bottomNav);

      id = R.id.login_nav;
      RelativeLayout loginNav = ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      id = R.id.staffListRV;
      RecyclerView staffList = ViewBindings.findChildViewById(rootView, id);
      if (staffList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_selection_header_title;
      TextView userSelectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.user_selection_icon;
      ImageView userSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionIcon == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new UserSelectionBinding((RelativeLayout) rootView, bottomNav, loginNav, searchEdit,
          staffList, topBar, userSelectionHeaderTitle, userSelectionIcon);
    }
    // For example, if search_edit_text is absent, bottom_nav and login_nav have already been
    // found, id still holds R.id.search_edit_text, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
