/*
 * Binds an already inflated alarm history search bar and exposes its auto-complete search field,
 * back icon and title. The class has no inflate method, so callers must supply the root view
 * themselves. bind looks up the three children in order and throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AlarmHistorySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * Same object as rootView: bind passes the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AutoCompleteTextView searchEditText;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in a different order than the fields are declared; bind must pass its
   * arguments in this parameter order.
   */
  private AlarmHistorySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView searchEditText, @NonNull ImageView backIcon,
      @NonNull TextView title, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.container = container;
    this.searchEditText = searchEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmHistorySearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.alarm_history_top_search_edit_text;
      AutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw ClassCastException
      // before any instance exists.
      RelativeLayout container = (RelativeLayout) rootView;

      return new AlarmHistorySearchBinding((RelativeLayout) rootView, searchEditText, backIcon, title,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
