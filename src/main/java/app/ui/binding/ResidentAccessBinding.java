package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

/**
 * Holds the views of the resident_access layout: one list and two included sections bound through
 * their own binding classes. Every field is required.
 */
public final class ResidentAccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView accessListRecyclerView;

  public final NavigationButtonsBinding residentAccessBottom;

  public final IconTitleBinding residentAccessTop;

  private ResidentAccessBinding(ConstraintLayout rootView, RecyclerView accessListRecyclerView,
      NavigationButtonsBinding residentAccessBottom, IconTitleBinding residentAccessTop) {
    this.rootView = rootView;
    this.accessListRecyclerView = accessListRecyclerView;
    this.residentAccessBottom = residentAccessBottom;
    this.residentAccessTop = residentAccessTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ResidentAccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.resident_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResidentAccessBinding bind(View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id accessListRV is exposed as the field accessListRecyclerView, so searching the
      // layout for the field name will not find it.
      id = R.id.accessListRV;
      RecyclerView accessListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accessListRecyclerView == null) {
        break missingId;
      }

      id = R.id.resident_access_bottom;
      View resident_access_bottom = ViewBindings.findChildViewById(rootView, id);
      if (resident_access_bottom == null) {
        break missingId;
      }
      // NavigationButtonsBinding is also bound from ContactSummaryBinding, so every view it requires must
      // exist in both included bottom sections.
      NavigationButtonsBinding _residentAccessBottom = NavigationButtonsBinding.bind(resident_access_bottom);

      id = R.id.resident_access_top;
      View resident_access_top = ViewBindings.findChildViewById(rootView, id);
      if (resident_access_top == null) {
        break missingId;
      }
      // resident_access_top is bound with IconTitleBinding, so this section must provide
      // every view that binding requires. A failure there surfaces before this method returns.
      IconTitleBinding _residentAccessTop = IconTitleBinding.bind(resident_access_top);

      return new ResidentAccessBinding((ConstraintLayout) rootView, accessListRecyclerView,
          _residentAccessBottom, _residentAccessTop);
    }
    // Resolves the numeric id to its resource name for the message. This throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
