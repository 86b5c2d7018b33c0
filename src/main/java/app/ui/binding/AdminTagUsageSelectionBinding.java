/*
 * Wraps the admin_tag_usage_selection layout. inflate creates the view tree and passes its root to
 * bind, which looks up the bottom navigation include, the tag usage RecyclerView and the top bar
 * include in that order. Both includes are bound into their own binding objects,
 * NavigationButtonsBinding and AlarmHistorySearchBinding, and stored alongside the RecyclerView in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
public final class AdminTagUsageSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final RecyclerView tagUsageRecyclerView;

  /**
   * The top bar include is held as its own binding, so its child views are reached as fields of
   * tagUsageTopBar.
   */
  @NonNull
  public final AlarmHistorySearchBinding tagUsageTopBar;

  private AdminTagUsageSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationButtonsBinding bottomNav,
      @NonNull RecyclerView tagUsageRecyclerView,
      @NonNull AlarmHistorySearchBinding tagUsageTopBar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.tagUsageRecyclerView = tagUsageRecyclerView;
    this.tagUsageTopBar = tagUsageTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminTagUsageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_tag_usage_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminTagUsageSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // For example, if the top bar ID is absent, bottomNav and the RecyclerView have already been
    // found, id holds the top bar ID when the break fires, and the message ends in
    // id/admin_tag_usage_top_bar.
    missingId: {
      id = R.id.admin_tag_usage_bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_bottomNav = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.admin_tag_usage_recycler_view;
      RecyclerView tagUsageRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagUsageRecyclerView == null) {
        break missingId;
      }

      id = R.id.admin_tag_usage_top_bar;
      View tagUsageTopBar = ViewBindings.findChildViewById(rootView, id);
      if (tagUsageTopBar == null) {
        break missingId;
      }
      AlarmHistorySearchBinding binding_tagUsageTopBar = AlarmHistorySearchBinding.bind(
          tagUsageTopBar);

      // The root cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AdminTagUsageSelectionBinding((RelativeLayout) rootView, binding_bottomNav,
          tagUsageRecyclerView, binding_tagUsageTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
