/*
 * Binds a row layout with a title, two icons, a switch and an overlay view, starting from an
 * existing root since there is no inflate. bind looks up five required children in order and
 * builds the object only when all are found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doorIcon;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final SwitchCompat rowSwitch;

  /**
   * Typed as plain View, so any view class under row_switch_wish_overlay is accepted.
   */
  @NonNull
  public final View rowSwitchWishOverlay;

  @NonNull
  public final TextView rowTitle;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView doorIcon,
      @NonNull ImageView rowIcon, @NonNull SwitchCompat rowSwitch,
      @NonNull View rowSwitchWishOverlay, @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.doorIcon = doorIcon;
    this.rowIcon = rowIcon;
    this.rowSwitch = rowSwitch;
    this.rowSwitchWishOverlay = rowSwitchWishOverlay;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // door_icon is checked before row_icon; both are required, so a row layout without a door
      // icon fails here even if the rest is present.
      id = R.id.door_icon;
      ImageView doorIcon = ViewBindings.findChildViewById(rootView, id);
      if (doorIcon == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_switch;
      // If the view under row_switch is not a SwitchCompat, the assignment throws
      // ClassCastException rather than breaking to the missing-view message.
      SwitchCompat rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.row_switch_wish_overlay;
      View rowSwitchWishOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitchWishOverlay == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new SwitchRowBinding((LinearLayout) rootView, doorIcon, rowIcon, rowSwitch,
          rowSwitchWishOverlay, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
