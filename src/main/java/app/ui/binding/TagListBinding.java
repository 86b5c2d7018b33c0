/*
 * Gives typed access to the tag_list screen: an app bar with toolbar, back icon and tag count, a
 * horizontally scrolling row of filter cards with their checkboxes, labels and icons, and the
 * RecyclerView that holds the list. inflate creates the layout from R.layout.tag_list and passes
 * it to bind. bind finds each child by id in a fixed order, stops on the first one absent, and
 * otherwise hands all references to the private constructor. The root RelativeLayout is exposed
 * twice, through getRoot and as tagListLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.material.appbar.AppBarLayout;

public final class TagListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The filter cards, their checkboxes and their labels are separate fields. bind finds each one
   * on its own anywhere under the root, so moving a view within the layout does not break the
   * binding as long as its id stays the same.
   */
  @NonNull
  public final CheckBox asleepFilterCheckbox;

  @NonNull
  public final TextView asleepFilterText;

  @NonNull
  public final ImageView backIcon;

  /**
   * Typed as CardView, so the view under R.id.cancel_all_filters must be a CardView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final CardView cancelAllFilters;

  /**
   * Looked up by the id checkbox_unassigned, which is ordered differently from the other filter
   * checkbox ids such as lost_filter_checkbox; bind uses that exact name.
   */
  @NonNull
  public final CheckBox checkboxUnassigned;

  @NonNull
  public final CardView filterAsleep;

  @NonNull
  public final CardView filterLost;

  @NonNull
  public final CardView filterLowBatteries;

  @NonNull
  public final CardView filterUnassigned;

  /**
   * Card under R.id.filter_usage; filterUsageClose, pencilUsage and tagListFilterUsageText are
   * looked up as independent fields, not through this card.
   */
  @NonNull
  public final CardView filterUsage;

  @NonNull
  public final ImageView filterUsageClose;

  /**
   * Typed as HorizontalScrollView, so the view under R.id.filters must be one for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView filters;

  @NonNull
  public final CheckBox lostFilterCheckbox;

  @NonNull
  public final TextView lostFilterText;

  @NonNull
  public final CheckBox lowBatteryFilterCheckbox;

  @NonNull
  public final TextView lowBatteryFilterText;

  @NonNull
  public final ImageView pencilUsage;

  /**
   * Material AppBarLayout under R.id.tag_fragment_header; bind requires that class or a subclass
   * at this id.
   */
  @NonNull
  public final AppBarLayout tagFragmentHeader;

  @NonNull
  public final TextView tagFragmentHeaderTagCount;

  @NonNull
  public final TextView tagListFilterUsageText;

  /**
   * Same object as rootView: bind takes it from the root directly with no id lookup, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout tagListLayout;

  /**
   * Only the reference is supplied here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView tagListRecyclerView;

  /**
   * The AppCompat Toolbar, so the view under R.id.toolbar must be
   * androidx.appcompat.widget.Toolbar or a subclass; a platform android.widget.Toolbar fails the
   * cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView unassignedFilterText;

  /**
   * Only bind calls this, with references already checked for null. Many parameters share a type,
   * such as CardView, TextView and CheckBox, so a swapped argument would still compile; the order
   * here must match the call at the end of bind.
   */
  private TagListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox asleepFilterCheckbox,
      @NonNull TextView asleepFilterText, @NonNull ImageView backIcon,
      @NonNull CardView cancelAllFilters, @NonNull CheckBox checkboxUnassigned,
      @NonNull CardView filterAsleep, @NonNull CardView filterLost,
      @NonNull CardView filterLowBatteries, @NonNull CardView filterUnassigned,
      @NonNull CardView filterUsage, @NonNull ImageView filterUsageClose,
      @NonNull HorizontalScrollView filters, @NonNull CheckBox lostFilterCheckbox,
      @NonNull TextView lostFilterText, @NonNull CheckBox lowBatteryFilterCheckbox,
      @NonNull TextView lowBatteryFilterText, @NonNull ImageView pencilUsage,
      @NonNull AppBarLayout tagFragmentHeader, @NonNull TextView tagFragmentHeaderTagCount,
      @NonNull TextView tagListFilterUsageText, @NonNull RelativeLayout tagListLayout,
      @NonNull RecyclerView tagListRecyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView unassignedFilterText) {
    this.rootView = rootView;
    this.asleepFilterCheckbox = asleepFilterCheckbox;
    this.asleepFilterText = asleepFilterText;
    this.backIcon = backIcon;
    this.cancelAllFilters = cancelAllFilters;
    this.checkboxUnassigned = checkboxUnassigned;
    this.filterAsleep = filterAsleep;
    this.filterLost = filterLost;
    this.filterLowBatteries = filterLowBatteries;
    this.filterUnassigned = filterUnassigned;
    this.filterUsage = filterUsage;
    this.filterUsageClose = filterUsageClose;
    this.filters = filters;
    this.lostFilterCheckbox = lostFilterCheckbox;
    this.lostFilterText = lostFilterText;
    this.lowBatteryFilterCheckbox = lowBatteryFilterCheckbox;
    this.lowBatteryFilterText = lowBatteryFilterText;
    this.pencilUsage = pencilUsage;
    this.tagFragmentHeader = tagFragmentHeader;
    this.tagFragmentHeaderTagCount = tagFragmentHeaderTagCount;
    this.tagListFilterUsageText = tagListFilterUsageText;
    this.tagListLayout = tagListLayout;
    this.tagListRecyclerView = tagListRecyclerView;
    this.toolbar = toolbar;
    this.unassignedFilterText = unassignedFilterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the same object that tagListLayout holds.
    return rootView;
  }

  @NonNull
  public static TagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching happens through
    // addView below when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order written, and id is set before each one. A break therefore leaves id
    // naming the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.asleep_filter_checkbox;
      CheckBox asleepFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (asleepFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.asleep_filter_text;
      TextView asleepFilterText = ViewBindings.findChildViewById(rootView, id);
      if (asleepFilterText == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cancel_all_filters;
      CardView cancelAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllFilters == null) {
        break missingId;
      }

      id = R.id.checkbox_unassigned;
      CheckBox checkboxUnassigned = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUnassigned == null) {
        break missingId;
      }

      id = R.id.filter_asleep;
      CardView filterAsleep = ViewBindings.findChildViewById(rootView, id);
      if (filterAsleep == null) {
        break missingId;
      }

      id = R.id.filter_lost;
      CardView filterLost = ViewBindings.findChildViewById(rootView, id);
      if (filterLost == null) {
        break missingId;
      }

      id = R.id.filter_low_batteries;
      CardView filterLowBatteries = ViewBindings.findChildViewById(rootView, id);
      if (filterLowBatteries == null) {
        break missingId;
      }

      id = R.id.filter_unassigned;
      CardView filterUnassigned = ViewBindings.findChildViewById(rootView, id);
      if (filterUnassigned == null) {
        break missingId;
      }

      id = R.id.filter_usage;
      CardView filterUsage = ViewBindings.findChildViewById(rootView, id);
      if (filterUsage == null) {
        break missingId;
      }

      id = R.id.filter_usage_close;
      ImageView filterUsageClose = ViewBindings.findChildViewById(rootView, id);
      if (filterUsageClose == null) {
        break missingId;
      }

      id = R.id.filters;
      HorizontalScrollView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.lost_filter_checkbox;
      CheckBox lostFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lostFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.lost_filter_text;
      TextView lostFilterText = ViewBindings.findChildViewById(rootView, id);
      if (lostFilterText == null) {
        break missingId;
      }

      id = R.id.low_battery_filter_checkbox;
      CheckBox lowBatteryFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.low_battery_filter_text;
      TextView lowBatteryFilterText = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryFilterText == null) {
        break missingId;
      }

      id = R.id.pencil_usage;
      ImageView pencilUsage = ViewBindings.findChildViewById(rootView, id);
      if (pencilUsage == null) {
        break missingId;
      }

      id = R.id.tag_fragment_header;
      AppBarLayout tagFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tagFragmentHeader == null) {
        break missingId;
      }

      id = R.id.tag_fragment_header_tag_count;
      TextView tagFragmentHeaderTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tagFragmentHeaderTagCount == null) {
        break missingId;
      }

      id = R.id.tag_list_filter_usage_text;
      TextView tagListFilterUsageText = ViewBindings.findChildViewById(rootView, id);
      if (tagListFilterUsageText == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check and without updating id. A
      // non-RelativeLayout root fails here with ClassCastException, and a later missing view is
      // still reported by its own id.
      RelativeLayout tagListLayout = (RelativeLayout) rootView;

      // The view under R.id.tag_list_recycler_view must be an androidx RecyclerView, or its
      // assignment fails with ClassCastException.
      id = R.id.tag_list_recycler_view;
      RecyclerView tagListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagListRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup in the block; once it succeeds, every view the constructor needs has been
      // found.
      id = R.id.unassigned_filter_text;
      TextView unassignedFilterText = ViewBindings.findChildViewById(rootView, id);
      if (unassignedFilterText == null) {
        break missingId;
      }

      // The cast repeats the one made for tagListLayout, so both constructor arguments refer to
      // the same root.
      return new TagListBinding((RelativeLayout) rootView, asleepFilterCheckbox, asleepFilterText,
          backIcon, cancelAllFilters, checkboxUnassigned, filterAsleep, filterLost,
          filterLowBatteries, filterUnassigned, filterUsage, filterUsageClose, filters,
          lostFilterCheckbox, lostFilterText, lowBatteryFilterCheckbox, lowBatteryFilterText,
          pencilUsage, tagFragmentHeader, tagFragmentHeaderTagCount, tagListFilterUsageText,
          tagListLayout, tagListRecyclerView, toolbar, unassignedFilterText);
    }
    // getResourceName converts the failing id into its resource name, which is appended to the
    // fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
