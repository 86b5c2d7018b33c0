/*
 * Holds typed references to the gdpr_user_selection layout's views under a RelativeLayout root: a
 * checkbox and text, filter controls, an AutoCompleteTextView, a RecyclerView, header views and
 * navigation. inflate builds the view tree and passes it to bind. bind checks twelve ids in order
 * and wraps the view under bottom_nav in NavigationButtonsBinding. It then either returns the
 * binding or throws on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class GdprUserSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox archivedFilterCheckbox;

  @NonNull
  public final TextView archivedFilterText;

  /**
   * The only field here that holds a nested binding: the NavigationButtonsBinding made from the
   * view under bottom_nav.
   */
  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final CardView filterAsleep;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final HorizontalScrollView filters;

  @NonNull
  public final RelativeLayout loginNav;

  @NonNull
  public final AutoCompleteTextView searchEditText;

  /**
   * Filled from the id staffListRV, so a search for the field name in layouts will not find its
   * view.
   */
  @NonNull
  public final RecyclerView staffList;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView userSelectionHeaderTitle;

  @NonNull
  public final ImageView userSelectionIcon;

  private GdprUserSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox archivedFilterCheckbox, @NonNull TextView archivedFilterText,
      @NonNull NavigationButtonsBinding bottomNav, @NonNull CardView filterAsleep,
      @NonNull ImageButton filterButton, @NonNull HorizontalScrollView filters,
      @NonNull RelativeLayout loginNav, @NonNull AutoCompleteTextView searchEditText,
      @NonNull RecyclerView staffList, @NonNull LinearLayout topBar,
      @NonNull TextView userSelectionHeaderTitle, @NonNull ImageView userSelectionIcon) {
    this.rootView = rootView;
    this.archivedFilterCheckbox = archivedFilterCheckbox;
    this.archivedFilterText = archivedFilterText;
    this.bottomNav = bottomNav;
    this.filterAsleep = filterAsleep;
    this.filterButton = filterButton;
    this.filters = filters;
    this.loginNav = loginNav;
    this.searchEditText = searchEditText;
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
  public static GdprUserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gdpr_user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on root whether or not it was attached, so the returned binding is the same in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static GdprUserSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.archived_filter_checkbox;
      // This is the first lookup; a null result here leaves the block with id set to
      // archived_filter_checkbox, so the exception names that id.
      CheckBox archivedFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (archivedFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.archived_filter_text;
      TextView archivedFilterText = ViewBindings.findChildViewById(rootView, id);
      if (archivedFilterText == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      // Looked up as a plain View because it is an included layout; NavigationButtonsBinding.bind
      // then wraps it.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.filter_asleep;
      CardView filterAsleep = ViewBindings.findChildViewById(rootView, id);
      if (filterAsleep == null) {
        break missingId;
      }

      // filterButton and staffListRV are mixed case while the other ids are snake case; the
      // lookups must use the names exactly as declared in R.
      id = R.id.filterButton;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filters;
      HorizontalScrollView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.login_nav;
      RelativeLayout loginNav = ViewBindings.findChildViewById(rootView, id);
      if (loginNav == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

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

      // At this point all twelve references are non-null, which matches the NonNull fields; the
      // cast requires the root to be a RelativeLayout.
      return new GdprUserSelectionBinding((RelativeLayout) rootView, archivedFilterCheckbox,
          archivedFilterText, binding_bottomNav, filterAsleep, filterButton, filters, loginNav,
          searchEditText, staffList, topBar, userSelectionHeaderTitle, userSelectionIcon);
    }
    // Reached only through a break, and every break follows an assignment to id, so id is always
    // the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
