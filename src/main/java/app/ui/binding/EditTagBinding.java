/*
 * Binds the edit_tag screen: a header and a bottom navigation bar that are included layouts with
 * their own bindings, plus sections for scanning a tag and for choosing one from a list, a Lottie
 * animation view, a scan hint and an empty-state layout. inflate builds the tree and calls bind.
 * bind looks up all nine children in field order. It returns a binding with a ConstraintLayout
 * root, or throws naming the first id it could not find.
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

public final class EditTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTitleBinding addGenericTagTop;

  @NonNull
  public final LinearLayout scanGenericTagSection;

  /**
   * Although named as a button, this field is typed as a TextView, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView selectTagInListButton;

  @NonNull
  public final LinearLayout selectTagInListLayout;

  @NonNull
  public final NavigationButtonsBinding tagBottomNav;

  /**
   * The animation widget comes from the Lottie library, so the layout must declare that exact view
   * class for this field's type to match.
   */
  @NonNull
  public final LottieAnimationView tagGenericScanAnimview;

  @NonNull
  public final RelativeLayout tagGenericScanEmpty;

  @NonNull
  public final TextView tagGenericScanHint;

  @NonNull
  public final LinearLayout tagsLayout;

  private EditTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTitleBinding addGenericTagTop,
      @NonNull LinearLayout scanGenericTagSection, @NonNull TextView selectTagInListButton,
      @NonNull LinearLayout selectTagInListLayout, @NonNull NavigationButtonsBinding tagBottomNav,
      @NonNull LottieAnimationView tagGenericScanAnimview,
      @NonNull RelativeLayout tagGenericScanEmpty, @NonNull TextView tagGenericScanHint,
      @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.addGenericTagTop = addGenericTagTop;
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
  public static EditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so bind always receives the edit_tag
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTagBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.add_generic_tag_top;
      View addGenericTagTop = ViewBindings.findChildViewById(rootView, id);
      if (addGenericTagTop == null) {
        break missingId;
      }
      // The header view is wrapped in IconTitleBinding before the next lookup, so its title and
      // icon are reached through addGenericTagTop.
      IconTitleBinding binding_addGenericTagTop = IconTitleBinding.bind(addGenericTagTop);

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
      // The bottom bar is wrapped in NavigationButtonsBinding in the same way as the header.
      NavigationButtonsBinding binding_tagBottomNav = NavigationButtonsBinding.bind(tagBottomNav);

      id = R.id.tag_generic_scan_animview;
      // The generic lookup casts to the assigned type; a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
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

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the three LinearLayouts, would compile but bind the wrong views.
      return new EditTagBinding((ConstraintLayout) rootView, binding_addGenericTagTop,
          scanGenericTagSection, selectTagInListButton, selectTagInListLayout, binding_tagBottomNav,
          tagGenericScanAnimview, tagGenericScanEmpty, tagGenericScanHint, tagsLayout);
    }
    // The exception names the resource of whichever id was assigned last before the break, so the
    // message identifies a single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
