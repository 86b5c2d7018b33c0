/*
 * Binds the alarm_filter_by_location layout: a ConstraintLayout root with a ListView and two
 * included sections, the bottom navigation and the top bar. inflate builds the layout and passes
 * its root to bind, which checks the three ids in order, wraps each include root in its own
 * binding type, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmFilterByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView alarmTypesList;

  @NonNull
  public final AlarmFilterBottomNavBinding bottomNav;

  @NonNull
  public final AlarmHistorySearchBinding topBar;

  private AlarmFilterByLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView alarmTypesList, @NonNull AlarmFilterBottomNavBinding bottomNav,
      @NonNull AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.alarmTypesList = alarmTypesList;
    this.bottomNav = bottomNav;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFilterByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.alarm_filter_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFilterByLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id alarm_types_list_view is stored as alarmTypesList; if it is missing, the two
      // includes are never looked up.
      id = R.id.alarm_types_list_view;
      ListView alarmTypesList = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypesList == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // Built before top_bar is checked, so a missing top bar still throws after this nested
      // binding was created, and that binding is then dropped.
      AlarmFilterBottomNavBinding binding_bottomNav = AlarmFilterBottomNavBinding.bind(bottomNav);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      AlarmHistorySearchBinding binding_topBar = AlarmHistorySearchBinding.bind(topBar);

      return new AlarmFilterByLocationBinding((ConstraintLayout) rootView, alarmTypesList,
          binding_bottomNav, binding_topBar);
    }
    // id still holds the last id set before the break, for example top_bar when only the top bar
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
