/*
 * Holds typed references to a card layout's LinearLayout root and its card, image and title views.
 * bind looks up each child by id in a fixed order. It either returns a binding over all three or
 * throws naming the first id it could not find, and getRoot hands back the root view it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView actionCardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and only after every view has been found, so no field here
   * is ever null.
   */
  private ActionCardBinding(@NonNull LinearLayout rootView, @NonNull CardView actionCardView,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionCardView = actionCardView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw below. The return at the end of the
    // block is reached only when all three views exist.
    missingId: {
      id = R.id.action_card_view;
      CardView actionCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (actionCardView == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported one, so the id comes from the
      // same table as the line above.
      id = ch.nornetor.motica.care.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActionCardBinding((LinearLayout) rootView, actionCardView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
