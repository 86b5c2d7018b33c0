/*
 * Gives typed access to the activity_stopwatch layout: a Chronometer, a custom GaugeCircle, three
 * LinearLayouts, two ImageViews, a TextView and an included top bar. Instances come from the
 * one-argument inflate, which delegates with no parent; from the three-argument inflate, which
 * creates the tree and calls bind; or from bind directly. bind finds the nine children in
 * declaration order and throws a NullPointerException naming the first missing id. Unlike the
 * other bindings here, the fields also carry NonNull annotations, which match what bind
 * guarantees.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.nornetor.moticacare.features.stopwatch.GaugeCircle;

import ch.nornetor.motica.care.R;

public final class StopwatchBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Chronometer chronometer;

  /**
   * Custom GaugeCircle read from R.id.circle, an id that does not carry the field's name.
   */
  @androidx.annotation.NonNull
  public final GaugeCircle gaugeCircle;

  /**
   * LinearLayout read from R.id.toggle_beep; toggleBeepBg is a separate ImageView from
   * R.id.toggle_beep_bg, not a child reached through this field.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout toggleBeep;

  @androidx.annotation.NonNull
  public final android.widget.ImageView toggleBeepBg;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout toggleChronometer;

  /**
   * The only TextView among the toggle fields, read from R.id.toggle_chronometer_text.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView toggleChronometerText;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout toggleTts;

  @androidx.annotation.NonNull
  public final android.widget.ImageView toggleTtsBg;

  /**
   * Binding of the include at R.id.top_bar, using the same AlarmHistorySearchBinding type as the
   * filter screens' top bars.
   */
  @androidx.annotation.NonNull
  public final app.ui.binding.AlarmHistorySearchBinding topBar;

  private StopwatchBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.Chronometer chronometer,
      @androidx.annotation.NonNull GaugeCircle gaugeCircle,
      @androidx.annotation.NonNull android.widget.LinearLayout toggleBeep,
      @androidx.annotation.NonNull android.widget.ImageView toggleBeepBg,
      @androidx.annotation.NonNull android.widget.LinearLayout toggleChronometer,
      @androidx.annotation.NonNull android.widget.TextView toggleChronometerText,
      @androidx.annotation.NonNull android.widget.LinearLayout toggleTts,
      @androidx.annotation.NonNull android.widget.ImageView toggleTtsBg,
      @androidx.annotation.NonNull app.ui.binding.AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.gaugeCircle = gaugeCircle;
    this.toggleBeep = toggleBeep;
    this.toggleBeepBg = toggleBeepBg;
    this.toggleChronometer = toggleChronometer;
    this.toggleChronometerText = toggleChronometerText;
    this.toggleTts = toggleTts;
    this.toggleTtsBg = toggleTtsBg;
    this.topBar = topBar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: passes null and false, so the new root is not attached and gets
   * no layout params from a parent.
   */
  @androidx.annotation.NonNull
  public static StopwatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StopwatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // R is written out in full here and in most of bind; it is the same class as the imported R
    // used for R.id.chronometer.
    View root = inflater.inflate(ch.nornetor.motica.care.R.layout.activity_stopwatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StopwatchBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at the failing lookup's id; the
    // constructor runs only when all nine were found.
    missingId: {
      id = R.id.chronometer;
      android.widget.Chronometer chronometer = (android.widget.Chronometer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.circle;
      // Casting to the custom GaugeCircle fails with ClassCastException if R.id.circle is declared
      // on a view of another type.
      GaugeCircle gaugeCircle = (GaugeCircle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gaugeCircle == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.toggle_beep;
      android.widget.LinearLayout toggleBeep = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleBeep == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.toggle_beep_bg;
      android.widget.ImageView toggleBeepBg = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleBeepBg == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.toggle_chronometer;
      android.widget.LinearLayout toggleChronometer =
          (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleChronometer == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.toggle_chronometer_text;
      android.widget.TextView toggleChronometerText =
          (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleChronometerText == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.toggle_tts;
      android.widget.LinearLayout toggleTts = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleTts == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.toggle_tts_bg;
      android.widget.ImageView toggleTtsBg = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleTtsBg == null) {
        break missingId;
      }

      id = ch.nornetor.motica.care.R.id.top_bar;
      View topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind checks the top bar's own children; its failure surfaces as that binding's
      // own missing-view error, not one for top_bar.
      app.ui.binding.AlarmHistorySearchBinding binding_topBar = app.ui.binding.AlarmHistorySearchBinding.bind(topBar);

      // rootView is cast to RelativeLayout only here, after every child lookup has passed.
      return new StopwatchBinding((android.widget.RelativeLayout) rootView, chronometer,
          gaugeCircle, toggleBeep, toggleBeepBg, toggleChronometer, toggleChronometerText,
          toggleTts, toggleTtsBg, binding_topBar);
    }
    // Example: if toggle_tts_bg is absent while the seven ids before it were found, id equals its
    // id, and the message ends with its package:id/toggle_tts_bg name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
