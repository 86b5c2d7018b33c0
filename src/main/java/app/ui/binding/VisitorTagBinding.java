/*
 * Holds typed references to the visitor_tag layout's views under a ConstraintLayout root: views
 * whose ids start with tag_scan, including a LottieAnimationView, a TextView under
 * add_tag_manually_button_visitor, and two included layouts. inflate builds the view tree and
 * passes it to bind. bind checks eight ids in order, wraps visitor_tag_bottom and visitor_tag_top
 * in their bindings, and either returns the binding or throws naming the first missing id.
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

public final class VisitorTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView although its field name ends in Button, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView addTagManuallyButton;

  @NonNull
  public final LottieAnimationView tagScanAnimation;

  @NonNull
  public final RelativeLayout tagScanEmpty;

  @NonNull
  public final TextView tagScanHint;

  @NonNull
  public final ImageView tagScanImage;

  /**
   * bottomTag and topTag hold the NavigationButtonsBinding and IconTitleBinding built from the
   * views under visitor_tag_bottom and visitor_tag_top, not those raw views.
   */
  @NonNull
  public final NavigationButtonsBinding bottomTag;

  @NonNull
  public final IconTitleBinding topTag;

  @NonNull
  public final LinearLayout visitorTagsLayout;

  private VisitorTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTagManuallyButton, @NonNull LottieAnimationView tagScanAnimation,
      @NonNull RelativeLayout tagScanEmpty, @NonNull TextView tagScanHint,
      @NonNull ImageView tagScanImage, @NonNull NavigationButtonsBinding bottomTag,
      @NonNull IconTitleBinding topTag, @NonNull LinearLayout visitorTagsLayout) {
    this.rootView = rootView;
    this.addTagManuallyButton = addTagManuallyButton;
    this.tagScanAnimation = tagScanAnimation;
    this.tagScanEmpty = tagScanEmpty;
    this.tagScanHint = tagScanHint;
    this.tagScanImage = tagScanImage;
    this.bottomTag = bottomTag;
    this.topTag = topTag;
    this.visitorTagsLayout = visitorTagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation, and the view is attached below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.visitor_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_tag_manually_button_visitor;
      TextView addTagManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyButton == null) {
        break missingId;
      }

      id = R.id.tag_scan_animview;
      // The assignment casts the found view, so a view under tag_scan_animview that is not a
      // LottieAnimationView throws ClassCastException instead of reaching the null check.
      LottieAnimationView tagScanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tagScanAnimation == null) {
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
      ImageView tagScanImage = ViewBindings.findChildViewById(rootView, id);
      if (tagScanImage == null) {
        break missingId;
      }

      id = R.id.visitor_tag_bottom;
      // If the five earlier lookups succeed but visitor_tag_bottom is missing, id holds
      // R.id.visitor_tag_bottom when the block is left, and visitor_tag_top is never looked up.
      View bottomTag = ViewBindings.findChildViewById(rootView, id);
      if (bottomTag == null) {
        break missingId;
      }
      // Only the NavigationButtonsBinding is kept; the raw bottomTag view is reachable through
      // that binding, not through a field here.
      NavigationButtonsBinding binding_bottomTag = NavigationButtonsBinding.bind(bottomTag);

      id = R.id.visitor_tag_top;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      IconTitleBinding binding_topTag = IconTitleBinding.bind(topTag);

      id = R.id.visitor_tags_layout;
      LinearLayout visitorTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorTagsLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new VisitorTagBinding((ConstraintLayout) rootView, addTagManuallyButton,
          tagScanAnimation, tagScanEmpty, tagScanHint, tagScanImage, binding_bottomTag,
          binding_topTag, visitorTagsLayout);
    }
    // Every break follows an assignment to id, so the name looked up here is always that of the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
