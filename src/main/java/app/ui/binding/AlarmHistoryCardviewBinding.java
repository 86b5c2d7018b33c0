/*
 * Gives typed access to the views of the alarm_history_cardview layout, whose root is a
 * RelativeLayout. Either inflate overload builds the layout and calls bind. bind looks up each
 * child by id in a fixed order, stops at the first one missing, and otherwise builds the binding
 * through the private constructor. No field is a nested binding; each is a view found directly
 * beneath the root, and all are final once set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class AlarmHistoryCardviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Backed by the view with id R.id.address_text, so a search for an id named address in the
   * layout finds nothing.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView alarmDateText;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final ImageView alarmTimer;

  @NonNull
  public final TextView alarmTimerText;

  @NonNull
  public final LinearLayout alarmTop;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as Chronometer, so the view carrying R.id.chronometer must be one, or its assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Chronometer chronometer;

  /**
   * Held as a plain View, so a view of any type carrying R.id.emptySpace satisfies the lookup.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView warningRibbon;

  /**
   * Reached only from bind, after every lookup has returned a view, so each field is non-null for
   * the life of the object.
   */
  private AlarmHistoryCardviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView alarmDateText, @NonNull ImageView alarmIcon, @NonNull TextView alarmText,
      @NonNull ImageView alarmTimer, @NonNull TextView alarmTimerText,
      @NonNull LinearLayout alarmTop, @NonNull LinearLayout bottomBar,
      @NonNull TextView bottomLabel, @NonNull CardView cardView, @NonNull Chronometer chronometer,
      @NonNull View emptySpace, @NonNull ImageView locationIcon,
      @NonNull ImageView warningRibbon) {
    this.rootView = rootView;
    this.address = address;
    this.alarmDateText = alarmDateText;
    this.alarmIcon = alarmIcon;
    this.alarmText = alarmText;
    this.alarmTimer = alarmTimer;
    this.alarmTimerText = alarmTimerText;
    this.alarmTop = alarmTop;
    this.bottomBar = bottomBar;
    this.bottomLabel = bottomLabel;
    this.cardView = cardView;
    this.chronometer = chronometer;
    this.emptySpace = emptySpace;
    this.locationIcon = locationIcon;
    this.warningRibbon = warningRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a card with no parent, so the inflater has no parent from which to create layout
   * parameters and nothing is attached; the caller must add the root to a container itself.
   */
  @NonNull
  public static AlarmHistoryCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmHistoryCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching stays false lets the inflater use the parent's layout
    // parameters without adding the view; when attachToParent is true, parent must not be null or
    // addView cannot run.
    View root = inflater.inflate(R.layout.alarm_history_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmHistoryCardviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each null result breaks out of this block to the throw below. Because id is assigned just
    // before every lookup, it names the first missing view, and lookups are made in the order
    // written.
    missingId: {
      id = R.id.address_text;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.alarm_date_text;
      TextView alarmDateText = ViewBindings.findChildViewById(rootView, id);
      if (alarmDateText == null) {
        break missingId;
      }

      id = R.id.alarm_icon;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.alarm_text;
      TextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.alarm_timer;
      ImageView alarmTimer = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimer == null) {
        break missingId;
      }

      id = R.id.alarm_timer_text;
      TextView alarmTimerText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimerText == null) {
        break missingId;
      }

      id = R.id.alarm_top;
      LinearLayout alarmTop = ViewBindings.findChildViewById(rootView, id);
      if (alarmTop == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_label;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Same R class as the other lookups, written with its full package name; the resulting id
      // does not differ.
      id = ch.nornetor.motica.care.R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.emptySpace;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.warning_ribbon;
      ImageView warningRibbon = ViewBindings.findChildViewById(rootView, id);
      if (warningRibbon == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout with another root type throws
      // ClassCastException here even when every child was found.
      return new AlarmHistoryCardviewBinding((RelativeLayout) rootView, address, alarmDateText,
          alarmIcon, alarmText, alarmTimer, alarmTimerText, alarmTop, bottomBar, bottomLabel,
          cardView, chronometer, emptySpace, locationIcon, warningRibbon);
    }
    // getResourceName converts the failing numeric id into its readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
