/*
 * Binds a card layout with an arrow and a progress bar, starting from a root that already exists;
 * with no inflate here, callers must pass a view inflated elsewhere. bind looks up the two
 * children and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView passwordCard;

  @NonNull
  public final ImageView passwordArrow;

  @NonNull
  public final ProgressBar passwordProgress;

  private PasswordProgressBinding(@NonNull CardView rootView, @NonNull CardView passwordCard,
      @NonNull ImageView passwordArrow, @NonNull ProgressBar passwordProgress) {
    this.rootView = rootView;
    this.passwordCard = passwordCard;
    this.passwordArrow = passwordArrow;
    this.passwordProgress = passwordProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as passwordCard, so rootView and passwordCard hold the same object;
      // a root that is not a CardView throws ClassCastException here, before any id is set.
      CardView passwordCard = (CardView) rootView;

      id = R.id.passwordArrow;
      ImageView passwordArrow = ViewBindings.findChildViewById(rootView, id);
      if (passwordArrow == null) {
        break missingId;
      }

      // Reached only if passwordArrow was found; a missing progress bar leaves id at
      // passwordProgress.
      id = R.id.passwordProgress;
      ProgressBar passwordProgress = ViewBindings.findChildViewById(rootView, id);
      if (passwordProgress == null) {
        break missingId;
      }

      return new PasswordProgressBinding((CardView) rootView, passwordCard, passwordArrow,
          passwordProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
