/*
 * Gives typed access to the views of the alarm filter bottom navigation bar: the previous card and
 * its label, the next label, and the reset and save buttons with the save wrapper card. bind is
 * the only way to build an instance, so the caller supplies a view that was already inflated, and
 * its root must be a LinearLayout. bind either returns an instance with all six fields set or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmFilterBottomNavBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView alarmFilterBottomNavPreviousCard;

  public final TextView nextLabel;

  public final TextView previousLabel;

  public final LinearLayout resetBtn;

  public final LinearLayout saveBtn;

  public final CardView saveBtnWrapper;

  private AlarmFilterBottomNavBinding(
    LinearLayout rootView, CardView alarmFilterBottomNavPreviousCard, TextView nextLabel,
    TextView previousLabel, LinearLayout resetBtn, LinearLayout saveBtn, CardView saveBtnWrapper
  ) {
    this.rootView = rootView;
    this.alarmFilterBottomNavPreviousCard = alarmFilterBottomNavPreviousCard;
    this.nextLabel = nextLabel;
    this.previousLabel = previousLabel;
    this.resetBtn = resetBtn;
    this.saveBtn = saveBtn;
    this.saveBtnWrapper = saveBtnWrapper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlarmFilterBottomNavBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break from this block leaves the id of the first
    // child that was not found; later children are never checked.
    missingId:
    {
      id = R.id.alarm_filter_bottom_nav_previous_card;
      CardView alarmFilterBottomNavPreviousCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (alarmFilterBottomNavPreviousCard == null) {
        break missingId;
      }

      id = R.id.next_label;
      TextView nextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.previous_label;
      TextView previousLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previousLabel == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      LinearLayout resetBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      LinearLayout saveBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_btn_wrapper;
      CardView saveBtnWrapper = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtnWrapper == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the given root is
      // not a LinearLayout.
      return new AlarmFilterBottomNavBinding((LinearLayout) rootView,
          alarmFilterBottomNavPreviousCard, nextLabel, previousLabel, resetBtn, saveBtn,
          saveBtnWrapper);
    }
    // getResourceName gives the package:id/name form of the missing id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
