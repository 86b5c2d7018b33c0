/*
 * Holds typed references to the views of the alarm_filter_by_type layout: a ListView plus two
 * included sections, each wrapped in its own binding class. inflate creates the layout and hands
 * its root to bind. bind looks up each required view in a fixed order and either builds the
 * binding or throws, naming the first id that found nothing. Callers reach the ConstraintLayout
 * through getRoot and the children through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AlarmFilterByTypeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ListView alarmTypesListView;

  public final AlarmFilterBottomNavBinding bottomNav;

  public final AlarmHistorySearchBinding topBar;

  private AlarmFilterByTypeBinding(ConstraintLayout rootView, ListView alarmTypesListView,
      AlarmFilterBottomNavBinding bottomNav, AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.alarmTypesListView = alarmTypesListView;
    this.bottomNav = bottomNav;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlarmFilterByTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs. parent still supplies layout params. If attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_filter_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlarmFilterByTypeBinding bind(View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alarm_types_list_view;
      ListView alarmTypesListView = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypesListView == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The nested bind runs before top_bar is looked up. If it throws, that exception leaves this
      // method and the top bar is never checked.
      AlarmFilterBottomNavBinding _bottomNav = AlarmFilterBottomNavBinding.bind(bottomNav);

      id = R.id.top_bar;
      View top_bar = ViewBindings.findChildViewById(rootView, id);
      if (top_bar == null) {
        break missingId;
      }
      AlarmHistorySearchBinding _topBar = AlarmHistorySearchBinding.bind(top_bar);

      return new AlarmFilterByTypeBinding((ConstraintLayout) rootView, alarmTypesListView,
          _bottomNav, _topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
