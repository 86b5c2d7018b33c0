/*
 * Gives typed access to the single title text of a menu title row, whose root must be a
 * RelativeLayout; bind throws naming menu_title when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView menuTitle;

  private MenuTitleBinding(RelativeLayout rootView, TextView menuTitle) {
    this.rootView = rootView;
    this.menuTitle = menuTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MenuTitleBinding bind(View rootView) {
    int id;
    // id is set before the lookup, so the break leaves menu_title for the message after the block.
    missingId:
    {
      id = R.id.menu_title;
      TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new MenuTitleBinding((RelativeLayout) rootView, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
