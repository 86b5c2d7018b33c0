/*
 * Binds an app bar layout whose root is a CoordinatorLayout, looking up an action menu, a frame
 * for the main fragment, a toolbar and an included toolbar_user layout. It has no inflate method,
 * so the caller inflates the view tree and passes its root to bind. bind checks each child in
 * order and throws with the resource name of the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionMenuView toolbarMenu;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToolbarUserBinding toolbarUser;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionMenuView toolbarMenu, @NonNull FrameLayout mainFragment,
      @NonNull Toolbar toolbar, @NonNull ToolbarUserBinding toolbarUser) {
    this.rootView = rootView;
    this.toolbarMenu = toolbarMenu;
    this.mainFragment = mainFragment;
    this.toolbar = toolbar;
    this.toolbarUser = toolbarUser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.amvMenu;
      // The target type is inferred from the assignment; a view with this id that is not an
      // ActionMenuView fails with ClassCastException, not with the missing-view error.
      ActionMenuView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_user;
      View toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
        break missingId;
      }
      // The included layout is wrapped in ToolbarUserBinding so its inner views are reached
      // through toolbarUser.
      ToolbarUserBinding binding_toolbarUser = ToolbarUserBinding.bind(toolbarUser);

      // Requires the passed root to be a CoordinatorLayout, otherwise the cast throws.
      return new AppBarMainBinding((CoordinatorLayout) rootView, toolbarMenu, mainFragment, toolbar,
          binding_toolbarUser);
    }
    // Converts the failing numeric id into its resource name so the exception text names the view
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
