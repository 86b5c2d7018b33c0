/*
 * Binds a staff settings layout: a RelativeLayout root with two CheckBoxes, an included title
 * header and an included navigation bar. inflate builds the tree, and bind finds the four child
 * ids in order, turning the two includes into their own bindings. It either returns the binding or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaffSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor parameters drop the staff prefix of these fields: escort ends up in
   * staffEscort and realtimeLocalization in staffRealtimeLocalization.
   */
  @NonNull
  public final CheckBox staffEscort;

  @NonNull
  public final CheckBox staffRealtimeLocalization;

  /**
   * These field names drop the staff_ prefix of their ids: settingsBottom is bound from
   * staff_settings_bottom and settingsTop from staff_settings_top.
   */
  @NonNull
  public final NavigationButtonsBinding settingsBottom;

  @NonNull
  public final IconTitleBinding settingsTop;

  private StaffSettingsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox escort,
      @NonNull CheckBox realtimeLocalization, @NonNull NavigationButtonsBinding settingsBottom,
      @NonNull IconTitleBinding settingsTop) {
    this.rootView = rootView;
    this.staffEscort = escort;
    this.staffRealtimeLocalization = realtimeLocalization;
    this.settingsBottom = settingsBottom;
    this.settingsTop = settingsTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.staff_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Both checkboxes are checked before either include, so a missing staff_escort is reported
    // even when an include is also incomplete.
    missingId: {
      id = R.id.staff_escort;
      CheckBox escort = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (escort == null) {
        break missingId;
      }

      id = R.id.staff_realtime_localization;
      CheckBox realtimeLocalization = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (realtimeLocalization == null) {
        break missingId;
      }

      id = R.id.staff_settings_bottom;
      View settingsBottom = ViewBindings.findChildViewById(rootView, id);
      if (settingsBottom == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_settingsBottom = NavigationButtonsBinding.bind(settingsBottom);

      id = R.id.staff_settings_top;
      View settingsTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsTop == null) {
        break missingId;
      }
      // The top include is bound last, after the bottom one, so a view missing in both includes is
      // reported from NavigationButtonsBinding.bind.
      IconTitleBinding binding_settingsTop = IconTitleBinding.bind(settingsTop);

      return new StaffSettingsBinding((RelativeLayout) rootView, escort, realtimeLocalization,
          binding_settingsBottom, binding_settingsTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
