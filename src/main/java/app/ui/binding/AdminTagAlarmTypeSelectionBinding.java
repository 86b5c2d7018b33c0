/*
 * Wraps the admin_tag_alarm_type_selection layout. inflate builds the view tree and hands its root
 * to bind. bind finds a bottom navigation include, a RecyclerView, a top bar include and a hint
 * TextView beneath that root and stores them in final fields. The two included sections are
 * wrapped in their own bindings through their bind methods, so their inner views are reached
 * through bottomNav and topBar. Any lookup that finds nothing ends construction with a
 * NullPointerException naming the first missing ID, so a returned instance holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class AdminTagAlarmTypeSelectionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as the layout's RelativeLayout root so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final RecyclerView alarmTypeRecyclerView;

  @NonNull
  public final AlarmHistorySearchBinding topBar;

  @NonNull
  public final TextView selectAlarmTypeListHint;

  private AdminTagAlarmTypeSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav,
      @NonNull RecyclerView alarmTypeRecyclerView, @NonNull AlarmHistorySearchBinding topBar,
      @NonNull TextView selectAlarmTypeListHint) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.alarmTypeRecyclerView = alarmTypeRecyclerView;
    this.topBar = topBar;
    this.selectAlarmTypeListHint = selectAlarmTypeListHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminTagAlarmTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and it returns
    // the layout's own root rather than parent, which is what bind needs. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.admin_tag_alarm_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminTagAlarmTypeSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a run where all four
    // views are found reaches the return.
    missingId: {
      id = R.id.admin_tag_alarm_type_bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.admin_tag_alarm_type_recycler_view;
      RecyclerView alarmTypeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.admin_tag_alarm_type_top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      AlarmHistorySearchBinding binding_topBar = AlarmHistorySearchBinding.bind(topBar);

      id = R.id.select_alarm_type_list_hint;
      TextView selectAlarmTypeListHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmTypeListHint == null) {
        break missingId;
      }

      return new AdminTagAlarmTypeSelectionBinding((RelativeLayout) rootView, binding_bottomNav,
          alarmTypeRecyclerView, binding_topBar, selectAlarmTypeListHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
