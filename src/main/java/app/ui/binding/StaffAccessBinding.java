/*
 * Wraps the staff_access layout, whose root is a ConstraintLayout. inflate creates the tree,
 * optionally attaches it to parent, and passes the root to bind. bind finds the access
 * RecyclerView and two includes, binding the bottom one through NavigationButtonsBinding and the
 * top one through IconTitleBinding. It stops with a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that provides a direct reference to any and all views with an ID
 * defined in one of this application's layout files.
 */
@SuppressWarnings("all")
public final class StaffAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.accessListRV; the field name differs from the ID.
   */
  @NonNull
  public final RecyclerView accessList;

  @NonNull
  public final NavigationButtonsBinding staffAccessBottom;

  /**
   * Holds the top include's binding; its inner views are reached through this binding's fields.
   */
  @NonNull
  public final IconTitleBinding staffAccessTop;

  private StaffAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accessList, @NonNull NavigationButtonsBinding staffAccessBottom,
      @NonNull IconTitleBinding staffAccessTop) {
    this.rootView = rootView;
    this.accessList = accessList;
    this.staffAccessBottom = staffAccessBottom;
    this.staffAccessTop = staffAccessTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.staff_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffAccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If staff_access_top is missing, the RecyclerView and the bottom include have already been
    // bound, id is R.id.staff_access_top at the break, and the message ends in
    // id/staff_access_top.
    missingId: {
      id = R.id.accessListRV;
      RecyclerView accessList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accessList == null) {
        break missingId;
      }

      id = R.id.staff_access_bottom;
      View staffAccessBottom = ViewBindings.findChildViewById(rootView, id);
      if (staffAccessBottom == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_staffAccessBottom = NavigationButtonsBinding.bind(staffAccessBottom);

      id = R.id.staff_access_top;
      View staffAccessTop = ViewBindings.findChildViewById(rootView, id);
      if (staffAccessTop == null) {
        break missingId;
      }
      IconTitleBinding binding_staffAccessTop = IconTitleBinding.bind(staffAccessTop);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new StaffAccessBinding((ConstraintLayout) rootView, accessList,
          binding_staffAccessBottom, binding_staffAccessTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
