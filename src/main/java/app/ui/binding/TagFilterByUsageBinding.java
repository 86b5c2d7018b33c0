/*
 * Gives typed access to the tag_filter_by_usage layout: a RecyclerView of tag usages and a
 * ScrollView between an included top bar and an included bottom navigation. bind finds bottom_nav,
 * scroll_view, tag_usages_list and top_bar in that order, binding each include through its own
 * binding class. It throws a NullPointerException naming the first missing id. inflate creates the
 * tree and always passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class TagFilterByUsageBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  public final app.ui.binding.AlarmFilterBottomNavBinding bottomNav;

  /**
   * ScrollView read from R.id.scroll_view; the cast requires the view under that id to be a
   * ScrollView.
   */
  public final android.widget.ScrollView scrollView;

  /**
   * RecyclerView read from R.id.tag_usages_list.
   */
  public final androidx.recyclerview.widget.RecyclerView tagUsagesList;

  public final app.ui.binding.AlarmHistorySearchBinding topBar;

  private TagFilterByUsageBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull app.ui.binding.AlarmFilterBottomNavBinding bottomNav,
      @androidx.annotation.NonNull android.widget.ScrollView scrollView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView tagUsagesList,
      @androidx.annotation.NonNull app.ui.binding.AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.scrollView = scrollView;
    this.tagUsagesList = tagUsagesList;
    this.topBar = topBar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TagFilterByUsageBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id set to that lookup's id; the return runs only when
    // all four succeed.
    missingId: {
      // bottom_nav is checked first here, whereas AlarmFilterByPersonBinding checks its list
      // first; the order decides which id an error names when several are missing.
      id = R.id.bottom_nav;
      View bottomNav = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The nested bind checks the include's children at once and can throw before scroll_view is
      // looked up.
      app.ui.binding.AlarmFilterBottomNavBinding binding_bottomNav = app.ui.binding.AlarmFilterBottomNavBinding.bind(bottomNav);

      id = R.id.scroll_view;
      android.widget.ScrollView scrollView = (android.widget.ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_usages_list;
      androidx.recyclerview.widget.RecyclerView tagUsagesList =
          (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagUsagesList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      app.ui.binding.AlarmHistorySearchBinding binding_topBar = app.ui.binding.AlarmHistorySearchBinding.bind(topBar);

      // Casting the root to RelativeLayout happens only after every lookup has passed.
      return new TagFilterByUsageBinding((android.widget.RelativeLayout) rootView, binding_bottomNav,
          scrollView, tagUsagesList, binding_topBar);
    }
    // Example: with only tag_usages_list missing, bottom_nav and scroll_view pass, id equals
    // R.id.tag_usages_list, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static TagFilterByUsageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so parent only supplies layout params; addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_filter_by_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
