/*
 * Wraps one dialpad key whose root is a DialpadKeyButton holding a number label and a letters
 * label. There is no inflate here, so callers bind a view they already have; bind finds the
 * letters label first, then the number, and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;
import ch.nornetor.moticacare.dialer.ui.widgets.DialpadKeyButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialpadKeyBinding implements ViewBinding {
  @NonNull
  private final DialpadKeyButton rootView;

  @NonNull
  public final TextView letters;

  @NonNull
  public final TextView number;

  private DialpadKeyBinding(@NonNull DialpadKeyButton rootView, @NonNull TextView letters,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.letters = letters;
    this.number = number;
  }

  @Override
  @NonNull
  public DialpadKeyButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialpad_key_letters;
      TextView letters = ViewBindings.findChildViewById(rootView, id);
      if (letters == null) {
        break missingId;
      }

      id = R.id.dialpad_key_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root must itself be a DialpadKeyButton or the cast throws ClassCastException; getRoot
      // then returns that typed button.
      return new DialpadKeyBinding((DialpadKeyButton) rootView, letters, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
