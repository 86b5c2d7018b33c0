/*
 * Binds the visitor settings layout: two CheckBoxes plus a top and a bottom section that are
 * included layouts with their own binding classes. inflate builds the tree and bind finds each
 * child by id; the two included sections are wrapped by passing their views to
 * IconTitleBinding.bind and NavigationButtonsBinding.bind, so callers reach their children through
 * nested binding objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class VisitorSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox visitorEscort;

  @NonNull
  public final CheckBox visitorRealtimeLocalization;

  /**
   * Holds the binding of the included bottom section, not the section's view; it is built from the
   * view found under visitor_settings_bottom.
   */
  @NonNull
  public final NavigationButtonsBinding visitorSettingsBottom;

  @NonNull
  public final IconTitleBinding visitorSettingsTop;

  private VisitorSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox visitorEscort, @NonNull CheckBox visitorRealtimeLocalization,
      @NonNull NavigationButtonsBinding visitorSettingsBottom,
      @NonNull IconTitleBinding visitorSettingsTop) {
    this.rootView = rootView;
    this.visitorEscort = visitorEscort;
    this.visitorRealtimeLocalization = visitorRealtimeLocalization;
    this.visitorSettingsBottom = visitorSettingsBottom;
    this.visitorSettingsTop = visitorSettingsTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order escort, realtime localization, bottom, top; the first null lookup
    // ends the block with id naming that view.
    missingId: {
      id = R.id.visitor_escort;
      CheckBox visitorEscort = ViewBindings.findChildViewById(rootView, id);
      if (visitorEscort == null) {
        break missingId;
      }

      id = R.id.visitor_realtime_localization;
      CheckBox visitorRealtimeLocalization = ViewBindings.findChildViewById(rootView, id);
      if (visitorRealtimeLocalization == null) {
        break missingId;
      }

      id = R.id.visitor_settings_bottom;
      View visitorSettingsBottom = ViewBindings.findChildViewById(rootView, id);
      if (visitorSettingsBottom == null) {
        break missingId;
      }
      // The nested bind runs before the top section is even looked up, so an exception it throws
      // surfaces before a missing visitor_settings_top would be reported.
      NavigationButtonsBinding binding_visitorSettingsBottom = NavigationButtonsBinding.bind(visitorSettingsBottom);

      id = R.id.visitor_settings_top;
      View visitorSettingsTop = ViewBindings.findChildViewById(rootView, id);
      if (visitorSettingsTop == null) {
        break missingId;
      }
      IconTitleBinding binding_visitorSettingsTop = IconTitleBinding.bind(visitorSettingsTop);

      // The constructor receives the nested binding objects rather than the raw included views.
      return new VisitorSettingsBinding((RelativeLayout) rootView, visitorEscort,
          visitorRealtimeLocalization, binding_visitorSettingsBottom, binding_visitorSettingsTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
