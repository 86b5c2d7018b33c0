/*
 * Wraps a RelativeLayout root without looking up any children; bind only checks for null and
 * casts, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RootRelativeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private RootRelativeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RootRelativeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new RootRelativeBinding((RelativeLayout) rootView);
  }
}
