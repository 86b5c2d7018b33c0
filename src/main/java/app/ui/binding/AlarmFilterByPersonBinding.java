/*
 * Gives typed access to the alarm_filter_by_person layout: a person list plus three included
 * sub-layouts. bind finds the list and then the includes, wrapping each include in its own binding
 * so fields such as bottomNav expose that include's children. The first id that cannot be found,
 * whether here or inside a nested bind, stops construction with a NullPointerException naming it.
 * inflate always goes through bind, so the same checks apply whichever way an instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.motica.care.R;

public final class AlarmFilterByPersonBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootView;

  /**
   * RecyclerView read from R.id.alarm_persons_expandable_list_view; the cast requires the view
   * under that id to be a RecyclerView.
   */
  public final androidx.recyclerview.widget.RecyclerView alarmPersonsList;

  public final app.ui.binding.AlarmFilterBottomNavBinding bottomNav;

  /**
   * Binding over the include at R.id.select_all_persons, typed as FilterItemBinding.
   */
  public final app.ui.binding.FilterItemBinding selectAllPersons;

  public final app.ui.binding.AlarmHistorySearchBinding topBar;

  private AlarmFilterByPersonBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView alarmPersonsList,
      @androidx.annotation.NonNull app.ui.binding.AlarmFilterBottomNavBinding bottomNav,
      @androidx.annotation.NonNull app.ui.binding.FilterItemBinding selectAllPersons,
      @androidx.annotation.NonNull app.ui.binding.AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.alarmPersonsList = alarmPersonsList;
    this.bottomNav = bottomNav;
    this.selectAllPersons = selectAllPersons;
    this.topBar = topBar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AlarmFilterByPersonBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaks at the first null lookup with id still holding that view's id; the constructor runs
    // only when all four were found.
    missingId: {
      id = R.id.alarm_persons_expandable_list_view;
      androidx.recyclerview.widget.RecyclerView alarmPersonsList =
          (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alarmPersonsList == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The nested bind runs right after its include is found, so a child missing inside
      // bottom_nav is reported before select_all_persons and top_bar are checked.
      app.ui.binding.AlarmFilterBottomNavBinding binding_bottomNav = app.ui.binding.AlarmFilterBottomNavBinding.bind(bottomNav);

      id = R.id.select_all_persons;
      View selectAllPersons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectAllPersons == null) {
        break missingId;
      }
      app.ui.binding.FilterItemBinding binding_selectAllPersons = app.ui.binding.FilterItemBinding.bind(selectAllPersons);

      id = R.id.top_bar;
      View topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      app.ui.binding.AlarmHistorySearchBinding binding_topBar = app.ui.binding.AlarmHistorySearchBinding.bind(topBar);

      // The root is cast to RelativeLayout only at this point, so a root of another type fails
      // with ClassCastException after all lookups pass.
      return new AlarmFilterByPersonBinding((android.widget.RelativeLayout) rootView,
          alarmPersonsList, binding_bottomNav, binding_selectAllPersons, binding_topBar);
    }
    // Example: if top_bar is the only absent id, the three earlier steps pass, id equals
    // R.id.top_bar, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static AlarmFilterByPersonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only provides layout params; addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_filter_by_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
