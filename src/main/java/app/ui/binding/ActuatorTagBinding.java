/*
 * Gives typed, non-null access to the views of the actuator_tag layout so callers use fields
 * instead of repeated id lookups. inflate builds the layout and hands its root to bind. bind finds
 * each required child, wraps the two included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. After construction the object does not change, and
 * getRoot returns the ConstraintLayout the caller displays or attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActuatorTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actuatorTagsLayout;

  @NonNull
  public final TextView addTagManuallyButtonActuator;

  /**
   * Wraps the included layout found under R.id.actuator_tag_bottom, so its inner views are reached
   * through this nested binding rather than through fields of this class.
   */
  @NonNull
  public final NavigationButtonsBinding tagInfoBottom;

  /**
   * Wraps the included layout under R.id.actuator_tag_top in the same way as tagInfoBottom.
   */
  @NonNull
  public final IconTitleBinding tagInfoTop;

  @NonNull
  public final LottieAnimationView tagScanAnimview;

  @NonNull
  public final RelativeLayout tagScanEmpty;

  @NonNull
  public final TextView tagScanHint;

  @NonNull
  public final ImageView tagScanImageview;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the stored
   * references can be null.
   */
  private ActuatorTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationButtonsBinding tagInfoBottom, @NonNull IconTitleBinding tagInfoTop,
      @NonNull LinearLayout actuatorTagsLayout, @NonNull TextView addTagManuallyButtonActuator,
      @NonNull LottieAnimationView tagScanAnimview, @NonNull RelativeLayout tagScanEmpty,
      @NonNull TextView tagScanHint, @NonNull ImageView tagScanImageview) {
    this.rootView = rootView;
    this.tagInfoBottom = tagInfoBottom;
    this.tagInfoTop = tagInfoTop;
    this.actuatorTagsLayout = actuatorTagsLayout;
    this.addTagManuallyButtonActuator = addTagManuallyButtonActuator;
    this.tagScanAnimview = tagScanAnimview;
    this.tagScanEmpty = tagScanEmpty;
    this.tagScanHint = tagScanHint;
    this.tagScanImageview = tagScanImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActuatorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching
    // stays false so the view is added below only on request; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.actuator_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActuatorTagBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error code. id is set before each lookup, so after a break it still holds the id that was
    // not found.
    missingId: {
      id = R.id.actuator_tag_bottom;
      View tagInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoBottom == null) {
        break missingId;
      }
      // The included layout is bound at once, so a missing view inside it makes the nested bind
      // throw before any later view of this layout is checked.
      NavigationButtonsBinding binding_tagInfoBottom = NavigationButtonsBinding.bind(tagInfoBottom);

      id = R.id.actuator_tag_top;
      View tagInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoTop == null) {
        break missingId;
      }
      IconTitleBinding binding_tagInfoTop = IconTitleBinding.bind(tagInfoTop);

      id = R.id.actuator_tags_layout;
      LinearLayout actuatorTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actuatorTagsLayout == null) {
        break missingId;
      }

      id = R.id.add_tag_manually_button_actuator;
      TextView addTagManuallyButtonActuator = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyButtonActuator == null) {
        break missingId;
      }

      id = R.id.tag_scan_animview;
      LottieAnimationView tagScanAnimview = ViewBindings.findChildViewById(rootView, id);
      if (tagScanAnimview == null) {
        break missingId;
      }

      id = R.id.tag_scan_empty;
      RelativeLayout tagScanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tagScanEmpty == null) {
        break missingId;
      }

      id = R.id.tag_scan_hint;
      TextView tagScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tagScanHint == null) {
        break missingId;
      }

      id = R.id.tag_scan_imageview;
      ImageView tagScanImageview = ViewBindings.findChildViewById(rootView, id);
      if (tagScanImageview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view has another type fails
      // here with ClassCastException instead of the missing-view error.
      return new ActuatorTagBinding((ConstraintLayout) rootView, binding_tagInfoBottom,
          binding_tagInfoTop, actuatorTagsLayout, addTagManuallyButtonActuator, tagScanAnimview,
          tagScanEmpty, tagScanHint, tagScanImageview);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
