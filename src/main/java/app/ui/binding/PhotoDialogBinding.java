/*
 * Binds a dialog layout whose RelativeLayout root holds five CardViews under the cancel,
 * delete-existing, pick-existing, show and take-new-photo ids. inflate creates the tree and bind
 * finds the five cards by id. It returns a binding that exposes each card or throws with the name
 * of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the photo_dialog_cardview_ prefix of their ids: cardCancel is bound from
   * photo_dialog_cardview_cancel, and the other four follow the same pattern.
   */
  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardDeleteExisting;

  @NonNull
  public final CardView cardPickExisting;

  @NonNull
  public final CardView cardShow;

  @NonNull
  public final CardView cardTakeNewPhoto;

  private PhotoDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardCancel,
      @NonNull CardView cardDeleteExisting, @NonNull CardView cardPickExisting,
      @NonNull CardView cardShow, @NonNull CardView cardTakeNewPhoto) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardDeleteExisting = cardDeleteExisting;
    this.cardPickExisting = cardPickExisting;
    this.cardShow = cardShow;
    this.cardTakeNewPhoto = cardTakeNewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works when attachToParent is false; with true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The cards are checked in alphabetical order of their ids. With both delete_existing and show
    // absent, the message names photo_dialog_cardview_delete_existing.
    missingId: {
      id = R.id.photo_dialog_cardview_cancel;
      // A view under this id of a type other than CardView makes the cast throw
      // ClassCastException, not the missing-view exception.
      CardView cardCancel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.photo_dialog_cardview_delete_existing;
      CardView cardDeleteExisting = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteExisting == null) {
        break missingId;
      }

      id = R.id.photo_dialog_cardview_pick_existing;
      CardView cardPickExisting = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPickExisting == null) {
        break missingId;
      }

      id = R.id.photo_dialog_cardview_show;
      CardView cardShow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardShow == null) {
        break missingId;
      }

      id = R.id.photo_dialog_cardview_take_new_photo;
      CardView cardTakeNewPhoto = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTakeNewPhoto == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the lookups
      // above.
      return new PhotoDialogBinding((RelativeLayout) rootView, cardCancel, cardDeleteExisting,
          cardPickExisting, cardShow, cardTakeNewPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
