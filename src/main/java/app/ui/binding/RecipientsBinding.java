/*
 * Gives typed access to the card, list, text and top-bar views of a layout whose root is a
 * RelativeLayout. Only bind is provided, so callers pass a view that was already inflated
 * elsewhere. bind looks up six children by id in a fixed order and throws an exception naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class RecipientsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView recipientsCard;

  @NonNull
  public final LinearLayout recipientsList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  private RecipientsBinding(@NonNull RelativeLayout rootView, @NonNull CardView recipientsCard,
      @NonNull LinearLayout recipientsList, @NonNull TextView subtitle, @NonNull TextView time,
      @NonNull TextView title, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.recipientsCard = recipientsCard;
    this.recipientsList = recipientsList;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips construction and reaches the error path, with id
    // holding the failed lookup.
    missingId: {
      id = R.id.recipients_card_view;
      CardView recipientsCard = ViewBindings.findChildViewById(rootView, id);
      if (recipientsCard == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      LinearLayout recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so this id resolves the
      // same way as the others.
      id = ch.nornetor.motica.care.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a RelativeLayout.
      return new RecipientsBinding((RelativeLayout) rootView, recipientsCard, recipientsList,
          subtitle, time, title, topBar);
    }
    // Only the first missing id in lookup order is reported; if both subtitle and title are
    // absent, the message names subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
