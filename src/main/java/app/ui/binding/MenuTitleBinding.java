package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.nornetor.motica.care.R;

import s2.a_2;
import s2.b_2;

/**
 * Wraps a RelativeLayout root with one required TextView. Only bind is offered, so the tree must
 * already exist.
 */
public final class MenuTitleBinding implements a_2 {
  private final RelativeLayout rootView;

  public final TextView menuTitle;

  private MenuTitleBinding(RelativeLayout rootView, TextView menuTitle) {
    this.rootView = rootView;
    this.menuTitle = menuTitle;
  }

  @Override
  public RelativeLayout a() {
    return rootView;
  }

  public static MenuTitleBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.menu_title;
      TextView menuTitle = (TextView) b_2.a(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new MenuTitleBinding((RelativeLayout) rootView, menuTitle);
    }
    // Reached only when menu_title is absent. The message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
