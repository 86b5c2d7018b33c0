/*
 * Gives typed access to the views of the resident_tag layout. These are a header and bottom
 * navigation, each wrapped in its own sub-binding, plus the manual-entry button, tag list and
 * scan-state views. inflate builds the layout and passes its root to bind, or a caller calls bind
 * on a view inflated elsewhere. bind looks up eight children in field order and wraps the two
 * included layouts only after their views are found. It throws an exception naming the first
 * missing id.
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

public final class ResidentTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTagManuallyButton;

  /**
   * Holds the navigation binding built from the view under resident_tag_bottom, not the raw view.
   */
  @NonNull
  public final NavigationButtonsBinding bottomNav;

  /**
   * Holds the header binding built from the view under resident_tag_top, not the raw view.
   */
  @NonNull
  public final IconTitleBinding topTag;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LottieAnimationView scanAnimView;

  @NonNull
  public final RelativeLayout scanEmpty;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final ImageView scanImageView;

  private ResidentTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTagManuallyButton, @NonNull NavigationButtonsBinding bottomNav,
      @NonNull IconTitleBinding topTag, @NonNull LinearLayout tagsLayout,
      @NonNull LottieAnimationView scanAnimView, @NonNull RelativeLayout scanEmpty,
      @NonNull TextView scanHint, @NonNull ImageView scanImageView) {
    this.rootView = rootView;
    this.addTagManuallyButton = addTagManuallyButton;
    this.bottomNav = bottomNav;
    this.topTag = topTag;
    this.tagsLayout = tagsLayout;
    this.scanAnimView = scanAnimView;
    this.scanEmpty = scanEmpty;
    this.scanHint = scanHint;
    this.scanImageView = scanImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.resident_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidentTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips construction and reaches the error path, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.add_tag_manually_button_resident;
      TextView addTagManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyButton == null) {
        break missingId;
      }

      id = R.id.resident_tag_bottom;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding bottomNavBinding = NavigationButtonsBinding.bind(bottomNav);

      // The header lookup follows the navigation lookup, so when both views are missing the
      // exception names resident_tag_bottom.
      id = R.id.resident_tag_top;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      IconTitleBinding topTagBinding = IconTitleBinding.bind(topTag);

      id = R.id.resident_tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tag_scan_animview;
      LottieAnimationView scanAnimView = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimView == null) {
        break missingId;
      }

      id = R.id.tag_scan_empty;
      RelativeLayout scanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (scanEmpty == null) {
        break missingId;
      }

      id = R.id.tag_scan_hint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.tag_scan_imageview;
      ImageView scanImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a ConstraintLayout.
      return new ResidentTagBinding((ConstraintLayout) rootView, addTagManuallyButton,
          bottomNavBinding, topTagBinding, tagsLayout, scanAnimView, scanEmpty, scanHint,
          scanImageView);
    }
    // getResourceName converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
