/*
 * Looks up the nine views the archive_tag layout needs and keeps them in final fields, so callers
 * reach each one without their own ID lookups. inflate builds the view tree from that layout and
 * passes it to bind, and bind also accepts a tree built elsewhere. bind checks the views in a
 * fixed order and wraps two of them in nested bindings. It builds an instance only once all nine
 * are found, and otherwise throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ArchiveTagBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and reached through getRoot; bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view but a nested binding over the view found under archive_generic_tag_top, so
   * that view's own children are reached through this object; an error message reports that ID,
   * not the field name.
   */
  @NonNull
  public final IconTitleBinding topSection;

  @NonNull
  public final LinearLayout scanGenericTagSection;

  @NonNull
  public final TextView selectTagInListButton;

  @NonNull
  public final LinearLayout selectTagInListLayout;

  /**
   * Also a nested binding, built from the view found under tag_bottom_nav.
   */
  @NonNull
  public final NavigationButtonsBinding tagBottomNav;

  @NonNull
  public final LottieAnimationView tagGenericScanAnimview;

  @NonNull
  public final RelativeLayout tagGenericScanEmpty;

  @NonNull
  public final TextView tagGenericScanHint;

  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ArchiveTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTitleBinding topSection, @NonNull LinearLayout scanGenericTagSection,
      @NonNull TextView selectTagInListButton, @NonNull LinearLayout selectTagInListLayout,
      @NonNull NavigationButtonsBinding tagBottomNav,
      @NonNull LottieAnimationView tagGenericScanAnimview,
      @NonNull RelativeLayout tagGenericScanEmpty, @NonNull TextView tagGenericScanHint,
      @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.topSection = topSection;
    this.scanGenericTagSection = scanGenericTagSection;
    this.selectTagInListButton = selectTagInListButton;
    this.selectTagInListLayout = selectTagInListLayout;
    this.tagBottomNav = tagBottomNav;
    this.tagGenericScanAnimview = tagGenericScanAnimview;
    this.tagGenericScanEmpty = tagGenericScanEmpty;
    this.tagGenericScanHint = tagGenericScanHint;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because LayoutInflater returns the parent rather than the
    // inflated root when it attaches; passing parent still lets the root's layout params be built
    // for that parent's type.
    View root = inflater.inflate(R.layout.archive_tag, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveTagBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with id still holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.archive_generic_tag_top;
      View topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }
      // This nested bind runs as soon as its view is found, before the later lookups; if a later
      // view is missing, this nested binding is dropped along with everything else.
      IconTitleBinding binding_topSection = IconTitleBinding.bind(topSection);

      id = R.id.scan_generic_tag_section;
      LinearLayout scanGenericTagSection = ViewBindings.findChildViewById(rootView, id);
      if (scanGenericTagSection == null) {
        break missingId;
      }

      id = R.id.select_tag_in_list_button;
      TextView selectTagInListButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTagInListButton == null) {
        break missingId;
      }

      id = R.id.select_tag_in_list_layout;
      LinearLayout selectTagInListLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTagInListLayout == null) {
        break missingId;
      }

      id = R.id.tag_bottom_nav;
      View tagBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_tagBottomNav = NavigationButtonsBinding.bind(tagBottomNav);

      id = R.id.tag_generic_scan_animview;
      LottieAnimationView tagGenericScanAnimview = ViewBindings.findChildViewById(rootView, id);
      if (tagGenericScanAnimview == null) {
        break missingId;
      }

      id = R.id.tag_generic_scan_empty;
      RelativeLayout tagGenericScanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tagGenericScanEmpty == null) {
        break missingId;
      }

      id = R.id.tag_generic_scan_hint;
      TextView tagGenericScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tagGenericScanHint == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ArchiveTagBinding((ConstraintLayout) rootView, binding_topSection,
          scanGenericTagSection, selectTagInListButton, selectTagInListLayout,
          binding_tagBottomNav, tagGenericScanAnimview, tagGenericScanEmpty, tagGenericScanHint,
          tagsLayout);
    }
    // getResourceName gives the full package:type/entry name; for example, if tags_layout is
    // missing, the message ends in id/tags_layout, which is the layout ID and not the field name
    // tagsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
