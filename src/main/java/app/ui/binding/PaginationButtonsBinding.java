/*
 * Gives typed access to a LinearLayout with next and previous buttons, their labels and a wrapper
 * card. Unlike the other bindings shown, it has no inflate method, only bind, so it needs a view
 * that already exists, such as the bottom_nav view found by AddPhoneDialogBinding.bind. bind
 * checks five ids in order and builds the object only when all are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class PaginationButtonsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and bind casts the given view to it, so the bottom_nav view passed in
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nextBtn;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final LinearLayout previousBtn;

  @NonNull
  public final CardView previousBtnWrapper;

  @NonNull
  public final TextView previousLabel;

  /**
   * nextBtn and previousBtn are both LinearLayout, and the two labels are both TextView, so the
   * argument order is the only thing keeping them apart.
   */
  private PaginationButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nextBtn,
      @NonNull TextView nextLabel, @NonNull LinearLayout previousBtn,
      @NonNull CardView previousBtnWrapper, @NonNull TextView previousLabel) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.nextLabel = nextLabel;
    this.previousBtn = previousBtn;
    this.previousBtnWrapper = previousBtnWrapper;
    this.previousLabel = previousLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If previous_btn_wrapper is absent, both next views and previous_btn are found, then the
   * exception names previous_btn_wrapper.
   */
  @NonNull
  public static PaginationButtonsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.next_btn;
      LinearLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.next_label;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      LinearLayout previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.previous_btn_wrapper;
      CardView previousBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previousBtnWrapper == null) {
        break missingId;
      }

      id = R.id.previous_label;
      TextView previousLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousLabel == null) {
        break missingId;
      }

      return new PaginationButtonsBinding((LinearLayout) rootView, nextBtn, nextLabel, previousBtn,
          previousBtnWrapper, previousLabel);
    }
    // When this bind is reached from an enclosing layout's bind, the exception propagates out
    // through that call, naming an id inside this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
