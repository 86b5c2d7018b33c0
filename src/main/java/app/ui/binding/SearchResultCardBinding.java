/*
 * Wraps one search result item: a RelativeLayout root holding a CardView and the text view showing
 * the result. Only bind exists, so callers pass an already inflated view; bind finds the card,
 * then the text, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView searchResultText;

  private SearchResultCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull TextView searchResultText) {
    this.rootView = rootView;
    this.card = card;
    this.searchResultText = searchResultText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The text view is searched from the root, not from inside the card, so it is found wherever
      // it sits below the root.
      id = R.id.search_result_text_view;
      TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      return new SearchResultCardBinding((RelativeLayout) rootView, card, searchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
