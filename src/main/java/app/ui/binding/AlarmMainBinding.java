/*
 * Gives typed access to the alarm_main layout: a RelativeLayout root holding a SwipeRefreshLayout,
 * a RecyclerView and an alarm_empty view bound as a RootRelativeBinding. inflate builds the layout
 * and passes it to bind. bind checks all three ids in order before it constructs the object, so no
 * field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AlarmMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * alarm_empty is wrapped in a nested binding, so its contents are reached through that binding's
   * members rather than by id lookups here.
   */
  @NonNull
  public final RootRelativeBinding alarmEmpty;

  @NonNull
  public final SwipeRefreshLayout alarmListSwipeRefreshLayout;

  @NonNull
  public final RecyclerView alarmRecyclerView;

  /**
   * Private; only bind calls it, after each view has been found.
   */
  private AlarmMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RootRelativeBinding alarmEmpty,
      @NonNull SwipeRefreshLayout alarmListSwipeRefreshLayout,
      @NonNull RecyclerView alarmRecyclerView) {
    this.rootView = rootView;
    this.alarmEmpty = alarmEmpty;
    this.alarmListSwipeRefreshLayout = alarmListSwipeRefreshLayout;
    this.alarmRecyclerView = alarmRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater and adds the view itself, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static AlarmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is alarm_empty, then the refresh layout, then the list. The first absent id
   * is named in the thrown NullPointerException, and the cast needs a RelativeLayout root.
   */
  @NonNull
  public static AlarmMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.alarm_empty;
      View alarmEmpty = ViewBindings.findChildViewById(rootView, id);
      if (alarmEmpty == null) {
        break missingId;
      }
      // This nested bind can itself throw, naming an id inside alarm_empty, before the refresh
      // layout or list is looked up.
      RootRelativeBinding binding_alarmEmpty = RootRelativeBinding.bind(alarmEmpty);

      id = R.id.alarm_list_swipe_refresh_layout;
      SwipeRefreshLayout alarmListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.alarm_recycler_view;
      RecyclerView alarmRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alarmRecyclerView == null) {
        break missingId;
      }

      return new AlarmMainBinding((RelativeLayout) rootView, binding_alarmEmpty,
          alarmListSwipeRefreshLayout, alarmRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
