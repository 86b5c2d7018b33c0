/*
 * Maps the tag_item layout, which has a CardView root, to 37 typed child views: 7 ImageViews, 14
 * TextViews and 16 LinearLayouts. inflate creates the tree and passes its root to bind. bind looks
 * up every id in one fixed sequence, breaks out at the first null and throws with that id's
 * resource name, so only a fully resolved tree yields an instance. Several field names differ from
 * the ids they come from, so the assignments in bind's constructor call are the place to check
 * which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

public final class TagItemBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Bound to tag_action_find_me, and its container is actionFindMeLayout. The same
   * icon-plus-layout pairing holds for put-to-sleep, reset and restart.
   */
  public final ImageView actionFindMe;

  public final LinearLayout actionFindMeLayout;

  public final ImageView actionPutToSleep;

  public final LinearLayout actionPutToSleepLayout;

  public final ImageView actionReset;

  public final LinearLayout actionResetLayout;

  public final ImageView actionRestart;

  public final LinearLayout actionRestartLayout;

  public final LinearLayout asleepLayout;

  public final LinearLayout basedOnLayout;

  /**
   * Filled from tag_based_on_title_tv, while basedOnText comes from tag_based_on_tv. The same
   * title/text split repeats for generates, item owner and item usage, each with a _tv id for the
   * text field.
   */
  public final TextView basedOnTitle;

  public final TextView basedOnText;

  public final LinearLayout batteryLowLayout;

  public final LinearLayout generatesLayout;

  public final TextView generatesTitle;

  public final TextView generatesText;

  /**
   * Bound to tag_id_tv. It is a different view from itemRadioId, which comes from
   * tag_item_radioid.
   */
  public final TextView idText;

  public final LinearLayout itemActionLayout;

  /**
   * Bound to tag_item_badge_icon. Unlike its neighbours, this field name keeps the tag prefix of
   * its id.
   */
  public final ImageView tagItemBadgeIcon;

  public final ImageView itemDeleteIcon;

  public final ImageView itemFavIcon;

  public final LinearLayout itemOwnerLayout;

  public final TextView itemOwnerTitle;

  public final TextView itemOwnerText;

  /**
   * Bound to tag_item_radioid. Its container field radioIdLayout comes from tag_radioid_layout,
   * which is spelled differently from this id.
   */
  public final TextView itemRadioId;

  public final LinearLayout itemRightLayout;

  public final TextView itemType;

  public final LinearLayout itemUsageLayout;

  public final TextView itemUsageTitle;

  public final TextView itemUsageText;

  public final LinearLayout locationLayout;

  /**
   * Bound to tag_location_tv; its container is locationLayout from tag_location_layout.
   */
  public final TextView locationText;

  public final LinearLayout lostLayout;

  public final LinearLayout radioIdLayout;

  public final LinearLayout statusLayout;

  /**
   * statusText comes from tag_status_text and statusValue from tag_status_tv. Only these ids tell
   * the two TextViews apart.
   */
  public final TextView statusText;

  public final TextView statusValue;

  /**
   * Parameters are positional, and many share a type: 14 TextViews, 16 LinearLayouts and 7
   * ImageViews. Swapping two arguments of the same type compiles but silently binds the wrong
   * view. Keep this parameter list, the assignments below and the call in bind in the same order.
   */
  private TagItemBinding(CardView rootView, ImageView actionFindMe, LinearLayout actionFindMeLayout,
      ImageView actionPutToSleep, LinearLayout actionPutToSleepLayout, ImageView actionReset,
      LinearLayout actionResetLayout, ImageView actionRestart, LinearLayout actionRestartLayout,
      LinearLayout asleepLayout, LinearLayout basedOnLayout, TextView basedOnTitle,
      TextView basedOnText, LinearLayout batteryLowLayout, LinearLayout generatesLayout,
      TextView generatesTitle, TextView generatesText, TextView idText,
      LinearLayout itemActionLayout, ImageView tagItemBadgeIcon, ImageView itemDeleteIcon,
      ImageView itemFavIcon, LinearLayout itemOwnerLayout, TextView itemOwnerTitle,
      TextView itemOwnerText, TextView itemRadioId, LinearLayout itemRightLayout,
      TextView itemType, LinearLayout itemUsageLayout, TextView itemUsageTitle,
      TextView itemUsageText, LinearLayout locationLayout, TextView locationText,
      LinearLayout lostLayout, LinearLayout radioIdLayout, LinearLayout statusLayout,
      TextView statusText, TextView statusValue) {
    this.rootView = rootView;
    this.actionFindMe = actionFindMe;
    this.actionFindMeLayout = actionFindMeLayout;
    this.actionPutToSleep = actionPutToSleep;
    this.actionPutToSleepLayout = actionPutToSleepLayout;
    this.actionReset = actionReset;
    this.actionResetLayout = actionResetLayout;
    this.actionRestart = actionRestart;
    this.actionRestartLayout = actionRestartLayout;
    this.asleepLayout = asleepLayout;
    this.basedOnLayout = basedOnLayout;
    this.basedOnTitle = basedOnTitle;
    this.basedOnText = basedOnText;
    this.batteryLowLayout = batteryLowLayout;
    this.generatesLayout = generatesLayout;
    this.generatesTitle = generatesTitle;
    this.generatesText = generatesText;
    this.idText = idText;
    this.itemActionLayout = itemActionLayout;
    this.tagItemBadgeIcon = tagItemBadgeIcon;
    this.itemDeleteIcon = itemDeleteIcon;
    this.itemFavIcon = itemFavIcon;
    this.itemOwnerLayout = itemOwnerLayout;
    this.itemOwnerTitle = itemOwnerTitle;
    this.itemOwnerText = itemOwnerText;
    this.itemRadioId = itemRadioId;
    this.itemRightLayout = itemRightLayout;
    this.itemType = itemType;
    this.itemUsageLayout = itemUsageLayout;
    this.itemUsageTitle = itemUsageTitle;
    this.itemUsageText = itemUsageText;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.lostLayout = lostLayout;
    this.radioIdLayout = radioIdLayout;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.statusValue = statusValue;
  }

  /**
   * Returns the CardView root that bind received. When attachToParent is true, inflate has already
   * added this same view to parent.
   */
  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the CardView root. With true, inflate would return
    // parent instead, and bind's CardView cast and id lookups would work on the wrong view.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    // When attaching, parent must not be null, or addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TagItemBinding bind(View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Each break jumps to the code after this labelled block, with id still set to the lookup that
    // just failed. Falling off the end is not possible because the block ends in a return.
    missingId: {
      id = R.id.tag_action_find_me;
      // Lookups run top to bottom, so when several ids are absent only the first in this order is
      // reported. For example, if both tag_asleep_layout and tag_lost_layout are missing, only
      // tag_asleep_layout is named.
      ImageView tag_action_find_me = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_find_me == null) {
        break missingId;
      }

      id = R.id.tag_action_find_me_layout;
      // Each typed assignment casts the found view. A view of another class under this id throws
      // ClassCastException instead of the missing-id exception.
      LinearLayout tag_action_find_me_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_find_me_layout == null) {
        break missingId;
      }

      id = R.id.tag_action_put_to_sleep;
      ImageView tag_action_put_to_sleep = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_put_to_sleep == null) {
        break missingId;
      }

      id = R.id.tag_action_put_to_sleep_layout;
      LinearLayout tag_action_put_to_sleep_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_put_to_sleep_layout == null) {
        break missingId;
      }

      id = R.id.tag_action_reset;
      ImageView tag_action_reset = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_reset == null) {
        break missingId;
      }

      id = R.id.tag_action_reset_layout;
      LinearLayout tag_action_reset_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_reset_layout == null) {
        break missingId;
      }

      id = R.id.tag_action_restart;
      ImageView tag_action_restart = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_restart == null) {
        break missingId;
      }

      id = R.id.tag_action_restart_layout;
      LinearLayout tag_action_restart_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_action_restart_layout == null) {
        break missingId;
      }

      id = R.id.tag_asleep_layout;
      LinearLayout tag_asleep_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_asleep_layout == null) {
        break missingId;
      }

      id = R.id.tag_based_on_layout;
      LinearLayout tag_based_on_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_based_on_layout == null) {
        break missingId;
      }

      id = R.id.tag_based_on_title_tv;
      TextView tag_based_on_title_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_based_on_title_tv == null) {
        break missingId;
      }

      id = R.id.tag_based_on_tv;
      // tag_based_on_tv feeds basedOnText, paired with the title view just above. Both ids are
      // required for bind to succeed.
      TextView tag_based_on_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_based_on_tv == null) {
        break missingId;
      }

      id = R.id.tag_battery_low_layout;
      LinearLayout tag_battery_low_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_battery_low_layout == null) {
        break missingId;
      }

      id = R.id.tag_generates_layout;
      LinearLayout tag_generates_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_generates_layout == null) {
        break missingId;
      }

      id = R.id.tag_generates_title_tv;
      TextView tag_generates_title_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_generates_title_tv == null) {
        break missingId;
      }

      id = R.id.tag_generates_tv;
      TextView tag_generates_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_generates_tv == null) {
        break missingId;
      }

      id = R.id.tag_id_tv;
      // tag_id_tv feeds idText. Because the field name does not follow the id, search by the id
      // when renaming either one.
      TextView tag_id_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_id_tv == null) {
        break missingId;
      }

      id = R.id.tag_item_action_layout;
      LinearLayout tag_item_action_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_action_layout == null) {
        break missingId;
      }

      id = R.id.tag_item_badge_icon;
      // tag_item_badge_icon feeds tagItemBadgeIcon, the ImageView passed between itemActionLayout
      // and itemDeleteIcon.
      ImageView tag_item_badge_icon = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_badge_icon == null) {
        break missingId;
      }

      id = R.id.tag_item_delete_icon;
      ImageView tag_item_delete_icon = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_delete_icon == null) {
        break missingId;
      }

      id = R.id.tag_item_fav_icon;
      ImageView tag_item_fav_icon = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_fav_icon == null) {
        break missingId;
      }

      id = R.id.tag_item_owner_layout;
      LinearLayout tag_item_owner_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_owner_layout == null) {
        break missingId;
      }

      id = R.id.tag_item_owner_title;
      TextView tag_item_owner_title = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_owner_title == null) {
        break missingId;
      }

      id = R.id.tag_item_owner_tv;
      TextView tag_item_owner_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_owner_tv == null) {
        break missingId;
      }

      id = R.id.tag_item_radioid;
      // tag_item_radioid feeds itemRadioId. It is distinct from the container tag_radioid_layout,
      // which is checked further down.
      TextView tag_item_radioid = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_radioid == null) {
        break missingId;
      }

      id = R.id.tag_item_right_layout;
      LinearLayout tag_item_right_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_right_layout == null) {
        break missingId;
      }

      id = R.id.tag_item_type;
      TextView tag_item_type = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_type == null) {
        break missingId;
      }

      id = R.id.tag_item_usage_layout;
      LinearLayout tag_item_usage_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_usage_layout == null) {
        break missingId;
      }

      id = R.id.tag_item_usage_title;
      TextView tag_item_usage_title = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_usage_title == null) {
        break missingId;
      }

      id = R.id.tag_item_usage_tv;
      TextView tag_item_usage_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_item_usage_tv == null) {
        break missingId;
      }

      id = R.id.tag_location_layout;
      LinearLayout tag_location_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_location_layout == null) {
        break missingId;
      }

      id = R.id.tag_location_tv;
      // tag_location_tv becomes locationText in the constructor call, after locationLayout.
      TextView tag_location_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_location_tv == null) {
        break missingId;
      }

      id = R.id.tag_lost_layout;
      LinearLayout tag_lost_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_lost_layout == null) {
        break missingId;
      }

      id = R.id.tag_radioid_layout;
      LinearLayout tag_radioid_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_radioid_layout == null) {
        break missingId;
      }

      id = R.id.tag_status_layout;
      LinearLayout tag_status_layout = ViewBindings.findChildViewById(rootView, id);
      if (tag_status_layout == null) {
        break missingId;
      }

      id = R.id.tag_status_text;
      // tag_status_text becomes statusText, and the next lookup, tag_status_tv, becomes
      // statusValue. Both are TextViews, so mixing them up would still compile.
      TextView tag_status_text = ViewBindings.findChildViewById(rootView, id);
      if (tag_status_text == null) {
        break missingId;
      }

      id = R.id.tag_status_tv;
      // This is the last of the 37 lookups. Getting past it means every id resolved to a non-null
      // view and the binding can be built.
      TextView tag_status_tv = ViewBindings.findChildViewById(rootView, id);
      if (tag_status_tv == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView. A tree from another layout fails here
      // even if all 37 ids matched.
      return new TagItemBinding((CardView) rootView, tag_action_find_me, tag_action_find_me_layout,
          tag_action_put_to_sleep, tag_action_put_to_sleep_layout, tag_action_reset,
          tag_action_reset_layout, tag_action_restart, tag_action_restart_layout,
          tag_asleep_layout, tag_based_on_layout, tag_based_on_title_tv, tag_based_on_tv,
          tag_battery_low_layout, tag_generates_layout, tag_generates_title_tv, tag_generates_tv,
          tag_id_tv, tag_item_action_layout, tag_item_badge_icon, tag_item_delete_icon,
          tag_item_fav_icon, tag_item_owner_layout, tag_item_owner_title, tag_item_owner_tv,
          tag_item_radioid, tag_item_right_layout, tag_item_type, tag_item_usage_layout,
          tag_item_usage_title, tag_item_usage_tv, tag_location_layout, tag_location_tv,
          tag_lost_layout, tag_radioid_layout, tag_status_layout, tag_status_text, tag_status_tv);
    }
    // Reached only through a break. getResourceName turns id into a string of the form
    // package:id/entry, for example ending in id/tag_status_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate passes it to its caller unchanged, and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
