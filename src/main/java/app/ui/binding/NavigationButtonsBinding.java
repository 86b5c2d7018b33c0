/*
 * Gives typed access to a two-button navigation layout. For each button there is a CardView
 * wrapper, a LinearLayout and a TextView label, plus an arrow ImageView and a ProgressBar on the
 * next side and a CoordinatorLayout anchor. There is no inflate method: an instance comes only
 * from bind on a view that already exists, as ActuatorSummaryBinding.bind does for its summary
 * bottom section. bind resolves the nine ids under the given root in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationButtonsBinding implements ViewBinding {
  /**
   * Root of the included layout, exposed as a LinearLayout by getRoot; bind casts the view it
   * receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under admin_snackbar_anchor, an id whose name differs from this field's name.
   */
  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final LinearLayout nextButton;

  @NonNull
  public final CardView nextButtonCardWrapper;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final ProgressBar nextProgress;

  @NonNull
  public final LinearLayout previousButton;

  @NonNull
  public final CardView previousButtonWrapper;

  @NonNull
  public final TextView previousLabel;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private NavigationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout snackbarAnchor, @NonNull ImageView nextArrow,
      @NonNull LinearLayout nextButton, @NonNull CardView nextButtonCardWrapper,
      @NonNull TextView nextLabel, @NonNull ProgressBar nextProgress,
      @NonNull LinearLayout previousButton, @NonNull CardView previousButtonWrapper,
      @NonNull TextView previousLabel) {
    this.rootView = rootView;
    this.snackbarAnchor = snackbarAnchor;
    this.nextArrow = nextArrow;
    this.nextButton = nextButton;
    this.nextButtonCardWrapper = nextButtonCardWrapper;
    this.nextLabel = nextLabel;
    this.nextProgress = nextProgress;
    this.previousButton = previousButton;
    this.previousButtonWrapper = previousButtonWrapper;
    this.previousLabel = previousLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters for error reporting: id is assigned before each lookup, so a break leaves it on
   * the first missing view. For example, if next_label and previous_label are both absent, only
   * next_label is named.
   */
  @NonNull
  public static NavigationButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin_snackbar_anchor;
      CoordinatorLayout snackbarAnchor = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.next_btn;
      LinearLayout nextButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_btn_card_wrapper;
      CardView nextButtonCardWrapper = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (nextButtonCardWrapper == null) {
        break missingId;
      }

      id = R.id.next_label;
      TextView nextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.next_progress;
      ProgressBar nextProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (nextProgress == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      LinearLayout previousButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.previous_btn_wrapper;
      CardView previousButtonWrapper = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (previousButtonWrapper == null) {
        break missingId;
      }

      id = R.id.previous_label;
      TextView previousLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previousLabel == null) {
        break missingId;
      }

      // The root cast needs the included layout's top element to be a LinearLayout; otherwise it
      // throws ClassCastException.
      return new NavigationButtonsBinding((LinearLayout) rootView, snackbarAnchor, nextArrow,
          nextButton, nextButtonCardWrapper, nextLabel, nextProgress, previousButton,
          previousButtonWrapper, previousLabel);
    }
    // Only a break reaches here. The resource name of the failed id goes into the exception
    // message, and callers such as ActuatorSummaryBinding.bind let that exception pass through
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
