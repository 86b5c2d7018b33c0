/*
 * Binds an already inflated tag summary list. bind searches the descendants of the given root for
 * each of twenty-five required ids in alphabetical order and fills one public final field per
 * view. The first id not found stops the search and is reported by resource name in a
 * NullPointerException. A view of the wrong class fails at its assignment with ClassCastException,
 * and a root that is not a LinearLayout fails at the final cast. Only bind is offered, so callers
 * inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the list of a tag summary: the tag's icon, its values and the sections and rows that the
 * summary screens show or hide. All views are required.
 */
public final class TagSummaryListBinding implements ViewBinding {
  /**
   * The root handed to bind, held as a LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * From alarm_setting_row; the row layout and its value text, alarmSettingValue, are separate
   * fields, so the row's visibility and the text can be set independently.
   */
  @NonNull
  public final LinearLayout alarmSettingRow;

  @NonNull
  public final TextView alarmSettingValue;

  @NonNull
  public final LinearLayout batterySection;

  @NonNull
  public final LinearLayout callSection;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final TextView codeValue;

  /**
   * This class sets no visibility; the hidden_ prefix is only part of the id, and each of the five
   * hidden rows is a distinct required view.
   */
  @NonNull
  public final LinearLayout hiddenFifthRow;

  @NonNull
  public final LinearLayout hiddenFirstRow;

  @NonNull
  public final LinearLayout hiddenFourthRow;

  @NonNull
  public final LinearLayout hiddenSecondRow;

  @NonNull
  public final LinearLayout hiddenThirdRow;

  @NonNull
  public final LinearLayout lastKeepaliveSection;

  @NonNull
  public final LinearLayout profileSection;

  @NonNull
  public final TextView profileValue;

  /**
   * A value text with no row field of its own, unlike codeValue and codeRow; only the text view is
   * bound.
   */
  @NonNull
  public final TextView radioIdValue;

  @NonNull
  public final LinearLayout selectedSensorSection;

  @NonNull
  public final TextView selectedSensorValue;

  @NonNull
  public final LinearLayout sensorSection;

  @NonNull
  public final LinearLayout strengthSection;

  /**
   * The only ImageView among the fields; every other one is a LinearLayout or TextView.
   */
  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final LinearLayout textSection;

  @NonNull
  public final TextView usageLabel;

  @NonNull
  public final LinearLayout usageRow;

  @NonNull
  public final LinearLayout usageSection;

  @NonNull
  public final TextView usageValue;

  /**
   * Private and called only from bind once all twenty-five views are found, so no field is ever
   * null.
   */
  private TagSummaryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmSettingRow,
      @NonNull TextView alarmSettingValue,
      @NonNull LinearLayout batterySection,
      @NonNull LinearLayout callSection,
      @NonNull LinearLayout codeRow,
      @NonNull TextView codeValue,
      @NonNull LinearLayout hiddenFifthRow,
      @NonNull LinearLayout hiddenFirstRow,
      @NonNull LinearLayout hiddenFourthRow,
      @NonNull LinearLayout hiddenSecondRow,
      @NonNull LinearLayout hiddenThirdRow,
      @NonNull LinearLayout lastKeepaliveSection,
      @NonNull LinearLayout profileSection,
      @NonNull TextView profileValue,
      @NonNull TextView radioIdValue,
      @NonNull LinearLayout selectedSensorSection,
      @NonNull TextView selectedSensorValue,
      @NonNull LinearLayout sensorSection,
      @NonNull LinearLayout strengthSection,
      @NonNull ImageView tagIcon,
      @NonNull LinearLayout textSection,
      @NonNull TextView usageLabel,
      @NonNull LinearLayout usageRow,
      @NonNull LinearLayout usageSection,
      @NonNull TextView usageValue) {
    this.rootView = rootView;
    this.alarmSettingRow = alarmSettingRow;
    this.alarmSettingValue = alarmSettingValue;
    this.batterySection = batterySection;
    this.callSection = callSection;
    this.codeRow = codeRow;
    this.codeValue = codeValue;
    this.hiddenFifthRow = hiddenFifthRow;
    this.hiddenFirstRow = hiddenFirstRow;
    this.hiddenFourthRow = hiddenFourthRow;
    this.hiddenSecondRow = hiddenSecondRow;
    this.hiddenThirdRow = hiddenThirdRow;
    this.lastKeepaliveSection = lastKeepaliveSection;
    this.profileSection = profileSection;
    this.profileValue = profileValue;
    this.radioIdValue = radioIdValue;
    this.selectedSensorSection = selectedSensorSection;
    this.selectedSensorValue = selectedSensorValue;
    this.sensorSection = sensorSection;
    this.strengthSection = strengthSection;
    this.tagIcon = tagIcon;
    this.textSection = textSection;
    this.usageLabel = usageLabel;
    this.usageRow = usageRow;
    this.usageSection = usageSection;
    this.usageValue = usageValue;
  }

  /**
   * Returns the same LinearLayout that bind received, not a parent or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the tag summary list; a parent that only contains it would still yield
   * every child, but the root cast would then need that parent to be a LinearLayout too.
   */
  @NonNull
  public static TagSummaryListBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      // If alarm_setting_row and usage_value are both absent, only alarm_setting_row is reported,
      // because the lookups stop at the first miss.
      id = R.id.alarm_setting_row;
      LinearLayout alarmSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (alarmSettingRow == null) {
        break missingId;
      }

      id = R.id.alarm_setting_value;
      TextView alarmSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (alarmSettingValue == null) {
        break missingId;
      }

      id = R.id.battery_section;
      LinearLayout batterySection = ViewBindings.findChildViewById(rootView, id);
      if (batterySection == null) {
        break missingId;
      }

      id = R.id.call_section;
      LinearLayout callSection = ViewBindings.findChildViewById(rootView, id);
      if (callSection == null) {
        break missingId;
      }

      id = R.id.code_row;
      LinearLayout codeRow = ViewBindings.findChildViewById(rootView, id);
      if (codeRow == null) {
        break missingId;
      }

      id = R.id.code_value;
      TextView codeValue = ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      // Alphabetical order puts hidden_fifth_row before hidden_first_row, so if rows one and five
      // are both missing, the error names the fifth.
      id = R.id.hidden_fifth_row;
      LinearLayout hiddenFifthRow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFifthRow == null) {
        break missingId;
      }

      id = R.id.hidden_first_row;
      LinearLayout hiddenFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFirstRow == null) {
        break missingId;
      }

      id = R.id.hidden_fourth_row;
      LinearLayout hiddenFourthRow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFourthRow == null) {
        break missingId;
      }

      id = R.id.hidden_second_row;
      LinearLayout hiddenSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSecondRow == null) {
        break missingId;
      }

      id = R.id.hidden_third_row;
      LinearLayout hiddenThirdRow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenThirdRow == null) {
        break missingId;
      }

      id = R.id.last_keepalive_section;
      LinearLayout lastKeepaliveSection = ViewBindings.findChildViewById(rootView, id);
      if (lastKeepaliveSection == null) {
        break missingId;
      }

      id = R.id.profile_section;
      LinearLayout profileSection = ViewBindings.findChildViewById(rootView, id);
      if (profileSection == null) {
        break missingId;
      }

      id = R.id.profile_value;
      TextView profileValue = ViewBindings.findChildViewById(rootView, id);
      if (profileValue == null) {
        break missingId;
      }

      id = R.id.radio_id_value;
      TextView radioIdValue = ViewBindings.findChildViewById(rootView, id);
      if (radioIdValue == null) {
        break missingId;
      }

      // selected_sensor_section comes before sensor_section only by spelling; both must exist.
      id = R.id.selected_sensor_section;
      LinearLayout selectedSensorSection = ViewBindings.findChildViewById(rootView, id);
      if (selectedSensorSection == null) {
        break missingId;
      }

      id = R.id.selected_sensor_value;
      TextView selectedSensorValue = ViewBindings.findChildViewById(rootView, id);
      if (selectedSensorValue == null) {
        break missingId;
      }

      id = R.id.sensor_section;
      LinearLayout sensorSection = ViewBindings.findChildViewById(rootView, id);
      if (sensorSection == null) {
        break missingId;
      }

      id = R.id.strength_section;
      LinearLayout strengthSection = ViewBindings.findChildViewById(rootView, id);
      if (strengthSection == null) {
        break missingId;
      }

      // tag_icon is assigned to an ImageView, so a view of another class under this id throws
      // ClassCastException here rather than giving a missing-id error.
      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.text_section;
      LinearLayout textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      id = R.id.usage_label;
      TextView usageLabel = ViewBindings.findChildViewById(rootView, id);
      if (usageLabel == null) {
        break missingId;
      }

      id = R.id.usage_row;
      LinearLayout usageRow = ViewBindings.findChildViewById(rootView, id);
      if (usageRow == null) {
        break missingId;
      }

      id = R.id.usage_section;
      LinearLayout usageSection = ViewBindings.findChildViewById(rootView, id);
      if (usageSection == null) {
        break missingId;
      }

      id = R.id.usage_value;
      TextView usageValue = ViewBindings.findChildViewById(rootView, id);
      if (usageValue == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order;
      // swapping two arguments of the same type would still compile but bind the wrong views.
      return new TagSummaryListBinding((LinearLayout) rootView, alarmSettingRow, alarmSettingValue, batterySection, callSection, codeRow, codeValue, hiddenFifthRow, hiddenFirstRow, hiddenFourthRow, hiddenSecondRow, hiddenThirdRow, lastKeepaliveSection, profileSection, profileValue, radioIdValue, selectedSensorSection, selectedSensorValue, sensorSection, strengthSection, tagIcon, textSection, usageLabel, usageRow, usageSection, usageValue);
    }
    // getResourceName resolves the numeric id to a full name, such as one ending in :id/usage_row;
    // an id without a name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled by this NullPointerException at bind time, so callers
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
