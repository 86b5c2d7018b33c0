/*
 * Binds a list item made of a title, an extra text and a checkbox, starting from an existing
 * RelativeLayout root; with no inflate, the caller supplies the root. bind checks the three ids in
 * order and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox titleCheckbox;

  private TitleCheckboxItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView allText,
      @NonNull TextView title, @NonNull CheckBox titleCheckbox) {
    this.rootView = rootView;
    this.allText = allText;
    this.title = title;
    this.titleCheckbox = titleCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCheckboxItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // all_text_view is checked first, so if it is missing, no later missing id is reported.
      id = R.id.all_text_view;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      // The id searched here is the entry named title, written with the fully qualified R class.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_checkbox;
      CheckBox titleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckbox == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; the title and checkbox are stored but not linked, so
      // nothing here reacts to the box being checked.
      return new TitleCheckboxItemBinding((RelativeLayout) rootView, allText, title,
          titleCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
