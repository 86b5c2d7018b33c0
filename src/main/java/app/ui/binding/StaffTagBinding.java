/*
 * Binds the staff tag screen, whose root is a ConstraintLayout. The screen has a top title row, a
 * scan section with an animation, image, hint and empty state, a usage spinner, a tags list
 * layout, a manual add button and a bottom navigation row. inflate creates the layout and hands it
 * to bind, which looks up the eleven children in a fixed order and throws for the first one
 * missing. Two of these children, the top row and the bottom navigation, are wrapped in their own
 * bindings, built by IconTitleBinding.bind and NavigationButtonsBinding.bind from the views found
 * for them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.nornetor.motica.care.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaffTagBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView addTagManuallyButton;

  /**
   * Wraps the child found under add_tag_top; its inner fields are filled by IconTitleBinding.bind.
   */
  public final IconTitleBinding addTagTop;

  public final CardView cardView;

  public final LinearLayout scanTagSection;

  /**
   * Wraps the child found under tag_bottom_nav, bound through NavigationButtonsBinding.bind.
   */
  public final NavigationButtonsBinding tagBottomNav;

  /**
   * A Lottie animation view; bind casts the tag_scan_animview child to LottieAnimationView, so the
   * layout must use that class there.
   */
  public final LottieAnimationView tagScanAnimview;

  public final RelativeLayout tagScanEmpty;

  public final TextView tagScanHint;

  public final ImageView tagScanImageview;

  public final Spinner tagUsageSpinner;

  public final LinearLayout tagsLayout;

  private StaffTagBinding(
    ConstraintLayout rootView, TextView addTagManuallyButton, IconTitleBinding addTagTop,
    CardView cardView, LinearLayout scanTagSection, NavigationButtonsBinding tagBottomNav,
    LottieAnimationView tagScanAnimview, RelativeLayout tagScanEmpty, TextView tagScanHint,
    ImageView tagScanImageview, Spinner tagUsageSpinner, LinearLayout tagsLayout
  ) {
    this.rootView = rootView;
    this.addTagManuallyButton = addTagManuallyButton;
    this.addTagTop = addTagTop;
    this.cardView = cardView;
    this.scanTagSection = scanTagSection;
    this.tagBottomNav = tagBottomNav;
    this.tagScanAnimview = tagScanAnimview;
    this.tagScanEmpty = tagScanEmpty;
    this.tagScanHint = tagScanHint;
    this.tagScanImageview = tagScanImageview;
    this.tagUsageSpinner = tagUsageSpinner;
    this.tagsLayout = tagsLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StaffTagBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves the first
    // missing id; children after it are never looked up.
    missingId:
    {
      id = R.id.add_tag_manually_button;
      TextView addTagManuallyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyButton == null) {
        break missingId;
      }

      id = R.id.add_tag_top;
      View addTagTop = ViewBindings.findChildViewById(rootView, id);
      if (addTagTop == null) {
        break missingId;
      }
      // The top row is bound as soon as it is found, so a failure inside IconTitleBinding.bind
      // throws before the later children are checked.
      IconTitleBinding binding_addTagTop = IconTitleBinding.bind(addTagTop);

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scan_tag_section;
      LinearLayout scanTagSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanTagSection == null) {
        break missingId;
      }

      id = R.id.tag_bottom_nav;
      View tagBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomNav == null) {
        break missingId;
      }
      // NavigationButtonsBinding.bind may throw its own missing view error for a child inside the
      // bottom navigation, before tag_scan_animview is looked up.
      NavigationButtonsBinding binding_tagBottomNav = NavigationButtonsBinding.bind(tagBottomNav);

      id = R.id.tag_scan_animview;
      LottieAnimationView tagScanAnimview = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (tagScanAnimview == null) {
        break missingId;
      }

      id = R.id.tag_scan_empty;
      RelativeLayout tagScanEmpty = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagScanEmpty == null) {
        break missingId;
      }

      id = R.id.tag_scan_hint;
      TextView tagScanHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagScanHint == null) {
        break missingId;
      }

      id = R.id.tag_scan_imageview;
      ImageView tagScanImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagScanImageview == null) {
        break missingId;
      }

      id = R.id.tag_usage_spinner;
      Spinner tagUsageSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (tagUsageSpinner == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last; a root of another type throws
      // ClassCastException after every child was found.
      return new StaffTagBinding((ConstraintLayout) rootView, addTagManuallyButton,
          binding_addTagTop, cardView, scanTagSection, binding_tagBottomNav, tagScanAnimview,
          tagScanEmpty, tagScanHint, tagScanImageview, tagUsageSpinner, tagsLayout);
    }
    // The id is turned into its package:id/name string, so the exception names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StaffTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is passed to the inflater as false, so parent only supplies layout params; the
    // manual addView below needs parent to be non-null when attaching.
    View view = inflater.inflate(R.layout.staff_tag, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    // Because bind runs after addView, a bind failure leaves the inflated view attached to parent.
    return bind(view);
  }
}
