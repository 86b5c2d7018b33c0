/*
 * Gives typed access to the search screen: a top bar with back and search icons and a search
 * input, a filter bar with group and type labels, a separator, and a RecyclerView for the results.
 * The one-argument inflate delegates to the three-argument one with no parent, which inflates the
 * layout and passes it to bind. bind resolves the nine children in a fixed order and throws for
 * the first one absent, so a built instance has no null field. The root is kept as a
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.core.MandatoryEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView backIcon;

  public final LinearLayout filterBar;

  public final TextView groupTextView;

  /**
   * Despite its name this field is a RecyclerView, and bind casts it to that type.
   */
  public final RecyclerView resultExpandableListView;

  /**
   * Cast to MandatoryEditText in bind, so the layout must use that class under search_edit_text.
   */
  public final MandatoryEditText searchEditText;

  public final ImageView searchIcon;

  /**
   * Cast to LinearLayout here, unlike the separator of the language dialog, which is kept as a
   * plain View.
   */
  public final LinearLayout separator;

  public final RelativeLayout topBar;

  public final TextView typeTextView;

  private SearchActivityBinding(
    RelativeLayout rootView, ImageView backIcon, LinearLayout filterBar, TextView groupTextView,
    RecyclerView resultExpandableListView, MandatoryEditText searchEditText, ImageView searchIcon,
    LinearLayout separator, RelativeLayout topBar, TextView typeTextView
  ) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.filterBar = filterBar;
    this.groupTextView = groupTextView;
    this.resultExpandableListView = resultExpandableListView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.separator = separator;
    this.topBar = topBar;
    this.typeTextView = typeTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchActivityBinding bind(View rootView) {
    int id;
    // Before each lookup id is updated, so a break leaves the first missing id for the error
    // message; later children are not looked up.
    missingId:
    {
      id = R.id.back_icon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      LinearLayout filterBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.group_text_view;
      TextView groupTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTextView == null) {
        break missingId;
      }

      id = R.id.result_expandable_list_view;
      RecyclerView resultExpandableListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultExpandableListView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      MandatoryEditText searchEditText = (MandatoryEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // A view of another class under the separator id passes the null check but throws
      // ClassCastException on this cast.
      id = R.id.separator;
      LinearLayout separator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all nine lookups, so a wrong root type throws
      // only when every child exists.
      return new SearchActivityBinding((RelativeLayout) rootView, backIcon, filterBar,
          groupTextView, resultExpandableListView, searchEditText, searchIcon, separator, topBar,
          typeTextView);
    }
    // getResourceName yields the package:id/name string, so the error names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment: the inflater gets no parent layout params, and the
   * addView branch is skipped because attachToRoot is false.
   */
  public static SearchActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is always false here so the inflater does not attach; attaching is done by hand
    // below, which needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    // bind runs after attaching, so a missing child still leaves the view inside parent.
    return bind(view);
  }
}
