/*
 * Holds typed references to the views of the add_tag layout so callers can reach them without
 * their own id lookups. A caller either calls inflate, which builds the layout and passes its root
 * to bind, or calls bind on a view that was inflated elsewhere. bind looks up eight required
 * children by id in a fixed order. It wraps the two included sub-layouts, the header and the
 * navigation buttons, in their own bindings. It builds the instance only when every lookup
 * succeeds; otherwise it throws an exception naming the first missing id.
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

public final class AddTagBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the supplied view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the header's own binding, built from the view found under add_generic_tag_top, rather
   * than the raw view.
   */
  @NonNull
  public final IconTitleBinding genericTagTop;

  @NonNull
  public final TextView addTagManuallyButton;

  @NonNull
  public final LinearLayout scanGenericTagSection;

  /**
   * Holds the binding of the included navigation buttons found under tag_bottom_nav, not the view
   * itself.
   */
  @NonNull
  public final NavigationButtonsBinding bottomNav;

  @NonNull
  public final LottieAnimationView genericScanAnimView;

  @NonNull
  public final RelativeLayout genericScanEmpty;

  @NonNull
  public final TextView genericScanHint;

  @NonNull
  public final LinearLayout tagsLayout;

  private AddTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTitleBinding genericTagTop, @NonNull TextView addTagManuallyButton,
      @NonNull LinearLayout scanGenericTagSection, @NonNull NavigationButtonsBinding bottomNav,
      @NonNull LottieAnimationView genericScanAnimView, @NonNull RelativeLayout genericScanEmpty,
      @NonNull TextView genericScanHint, @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.genericTagTop = genericTagTop;
    this.addTagManuallyButton = addTagManuallyButton;
    this.scanGenericTagSection = scanGenericTagSection;
    this.bottomNav = bottomNav;
    this.genericScanAnimView = genericScanAnimView;
    this.genericScanEmpty = genericScanEmpty;
    this.genericScanHint = genericScanHint;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root, which bind needs,
    // while the parent still supplies layout parameters; with true it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.add_tag, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips construction and lands on the error path below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.add_generic_tag_top;
      View genericTagTop = ViewBindings.findChildViewById(rootView, id);
      if (genericTagTop == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind is never handed a missing header
      // view.
      IconTitleBinding genericTagTopBinding = IconTitleBinding.bind(genericTagTop);

      id = R.id.add_tag_manually_button;
      TextView addTagManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addTagManuallyButton == null) {
        break missingId;
      }

      id = R.id.scan_generic_tag_section;
      LinearLayout scanGenericTagSection = ViewBindings.findChildViewById(rootView, id);
      if (scanGenericTagSection == null) {
        break missingId;
      }

      id = R.id.tag_bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      NavigationButtonsBinding bottomNavBinding = NavigationButtonsBinding.bind(bottomNav);

      id = R.id.tag_generic_scan_animview;
      LottieAnimationView genericScanAnimView = ViewBindings.findChildViewById(rootView, id);
      if (genericScanAnimView == null) {
        break missingId;
      }

      id = R.id.tag_generic_scan_empty;
      RelativeLayout genericScanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (genericScanEmpty == null) {
        break missingId;
      }

      id = R.id.tag_generic_scan_hint;
      TextView genericScanHint = ViewBindings.findChildViewById(rootView, id);
      if (genericScanHint == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a ConstraintLayout.
      return new AddTagBinding((ConstraintLayout) rootView, genericTagTopBinding,
          addTagManuallyButton, scanGenericTagSection, bottomNavBinding, genericScanAnimView,
          genericScanEmpty, genericScanHint, tagsLayout);
    }
    // Because lookups run in a fixed order, only the first missing id is reported; if both the
    // manual button and tags_layout are absent, the message names add_tag_manually_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
