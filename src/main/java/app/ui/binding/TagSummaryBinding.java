/*
 * Gives typed access to the tag_summary layout, whose ConstraintLayout root holds seven required
 * views. Three of them (contact_icon_area, staff_summary_bottom and tag_summary_list) are wrapped
 * in nested bindings whose own bind runs as soon as each view is found. inflate builds the layout
 * and hands its root to bind. bind walks the ids in declaration order and throws on the first
 * missing view, so the private constructor receives only non-null references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class TagSummaryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind, so getRoot needs no cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a StatusIconsBinding, the same type login_summary uses for its user_icon view.
   */
  @NonNull
  public final StatusIconsBinding contactIconArea;

  /**
   * A NavigationButtonsBinding, so its controls are reached through that nested binding's members.
   */
  @NonNull
  public final NavigationButtonsBinding staffSummaryBottom;

  @NonNull
  public final ImageView tagSummaryIcon;

  @NonNull
  public final TagSummaryListBinding tagSummaryList;

  @NonNull
  public final TextView tagSummaryName;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Arguments are positional; tagSummaryName and title are both TextView, so swapping them would
   * compile and bind the wrong views.
   */
  private TagSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusIconsBinding contactIconArea,
      @NonNull NavigationButtonsBinding staffSummaryBottom, @NonNull ImageView tagSummaryIcon,
      @NonNull TagSummaryListBinding tagSummaryList, @NonNull TextView tagSummaryName,
      @NonNull TextView title, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.contactIconArea = contactIconArea;
    this.staffSummaryBottom = staffSummaryBottom;
    this.tagSummaryIcon = tagSummaryIcon;
    this.tagSummaryList = tagSummaryList;
    this.tagSummaryName = tagSummaryName;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static TagSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nested binds run between plain lookups. If tag_summary_name is absent, the first two nested
   * bindings, the icon and the list are all built before the exception names tag_summary_name.
   */
  @NonNull
  public static TagSummaryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.contact_icon_area;
      View contactIconArea = ViewBindings.findChildViewById(rootView, id);
      if (contactIconArea == null) {
        break missingId;
      }
      StatusIconsBinding binding_contactIconArea = StatusIconsBinding.bind(contactIconArea);

      id = R.id.staff_summary_bottom;
      View staffSummaryBottom = ViewBindings.findChildViewById(rootView, id);
      if (staffSummaryBottom == null) {
        break missingId;
      }
      // A failure inside this nested bind surfaces before tag_summary_icon or any later view is
      // looked up.
      NavigationButtonsBinding binding_staffSummaryBottom = NavigationButtonsBinding.bind(staffSummaryBottom);

      id = R.id.tag_summary_icon;
      ImageView tagSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagSummaryIcon == null) {
        break missingId;
      }

      id = R.id.tag_summary_list;
      View tagSummaryList = ViewBindings.findChildViewById(rootView, id);
      if (tagSummaryList == null) {
        break missingId;
      }
      // tag_summary_list is bound as a TagSummaryListBinding. This field therefore reaches the
      // views of one included summary list.
      TagSummaryListBinding binding_tagSummaryList = TagSummaryListBinding.bind(tagSummaryList);

      id = R.id.tag_summary_name;
      TextView tagSummaryName = ViewBindings.findChildViewById(rootView, id);
      if (tagSummaryName == null) {
        break missingId;
      }

      // Same R class as the import, written with its full name.
      id = ch.nornetor.motica.care.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new TagSummaryBinding((ConstraintLayout) rootView, binding_contactIconArea,
          binding_staffSummaryBottom, tagSummaryIcon, binding_tagSummaryList, tagSummaryName, title,
          topBar);
    }
    // getResourceName gives the package:type/name text of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
