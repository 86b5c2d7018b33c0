/*
 * Binds a list row made of a check box, a separator view and a text view under a RelativeLayout
 * root. Only bind is offered, so the caller supplies an already inflated row. bind returns a
 * binding only when all three children are found, and throws with the resource name of the first
 * missing one otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Held as a plain View because only its presence and layout matter to this binding, not a
   * specific widget type.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView;

  private CheckableItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View separator, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.separator = separator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so this id comes from the
      // same resource table as R.id.checkbox.
      id = ch.nornetor.motica.care.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout.
      return new CheckableItemBinding((RelativeLayout) rootView, checkBox, separator, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
