/*
 * Binds the resident_settings layout: four check boxes for resident options, plus a top section
 * wrapped in IconTitleBinding and a bottom section wrapped in NavigationButtonsBinding. inflate
 * creates the tree from the layout and passes it to bind. bind finds the six ids in order,
 * delegating the two sections to their own bind methods as soon as their views are found. Every
 * lookup must succeed before the ConstraintLayout root is cast and the binding built, and the
 * first miss raises a NullPointerException with the missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class ResidentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox residentLimitedEscort;

  @NonNull
  public final CheckBox residentRealtimeLocalization;

  @NonNull
  public final CheckBox residentServiceCall;

  @NonNull
  public final NavigationButtonsBinding settingsBottom;

  @NonNull
  public final IconTitleBinding settingsTop;

  @NonNull
  public final CheckBox residentTamper;

  /**
   * Parameter names drop the resident prefix that the fields carry, and settingsBottom comes
   * before settingsTop, matching the order in which bind passes them.
   */
  private ResidentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox limitedEscort, @NonNull CheckBox realtimeLocalization,
      @NonNull CheckBox serviceCall, @NonNull NavigationButtonsBinding settingsBottom,
      @NonNull IconTitleBinding settingsTop, @NonNull CheckBox tamper) {
    this.rootView = rootView;
    this.residentLimitedEscort = limitedEscort;
    this.residentRealtimeLocalization = realtimeLocalization;
    this.residentServiceCall = serviceCall;
    this.settingsBottom = settingsBottom;
    this.settingsTop = settingsTop;
    this.residentTamper = tamper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater; attachment happens through addView
    // when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.resident_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidentSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.resident_limited_escort;
      CheckBox limitedEscort = ViewBindings.findChildViewById(rootView, id);
      if (limitedEscort == null) {
        break missingId;
      }

      id = R.id.resident_realtime_localization;
      CheckBox realtimeLocalization = ViewBindings.findChildViewById(rootView, id);
      if (realtimeLocalization == null) {
        break missingId;
      }

      id = R.id.resident_service_call;
      CheckBox serviceCall = ViewBindings.findChildViewById(rootView, id);
      if (serviceCall == null) {
        break missingId;
      }

      // The two section ids are found as plain View and then wrapped, so the nested bind receives
      // only that subtree rather than the whole screen.
      id = R.id.resident_settings_bottom;
      View settingsBottom = ViewBindings.findChildViewById(rootView, id);
      if (settingsBottom == null) {
        break missingId;
      }
      // Runs at once, so an exception from NavigationButtonsBinding.bind stops binding before
      // resident_settings_top and resident_tamper are searched.
      NavigationButtonsBinding binding_settingsBottom = NavigationButtonsBinding.bind(settingsBottom);

      id = R.id.resident_settings_top;
      View settingsTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsTop == null) {
        break missingId;
      }
      IconTitleBinding binding_settingsTop = IconTitleBinding.bind(settingsTop);

      // Looked up last; if both this id and an earlier one are missing, the message names only the
      // earlier one.
      id = R.id.resident_tamper;
      CheckBox tamper = ViewBindings.findChildViewById(rootView, id);
      if (tamper == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when all six
      // lookups succeeded.
      return new ResidentSettingsBinding((ConstraintLayout) rootView, limitedEscort,
          realtimeLocalization, serviceCall, binding_settingsBottom, binding_settingsTop, tamper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
