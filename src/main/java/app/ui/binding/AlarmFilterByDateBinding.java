/*
 * Binds the alarm_filter_by_date layout, a RelativeLayout root holding date and time dropdowns,
 * two calendars, separators, a scroll view, a recycler and two included sections. inflate creates
 * the layout and hands its root to bind. bind looks up each required child in a fixed order, wraps
 * the two included roots in their own binding types, and builds the object only once every lookup
 * has returned a view. Callers then read the public final fields directly; nothing in the class
 * changes them after construction, and getRoot returns the root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmFilterByDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView alarmDatesRecycler;

  /**
   * Holds the included bottom_nav section wrapped by AlarmFilterBottomNavBinding.bind, so its
   * inner views are reached through this field rather than as direct fields here.
   */
  @NonNull
  public final AlarmFilterBottomNavBinding bottomNav;

  @NonNull
  public final ConstraintLayout customDateWrapper;

  @NonNull
  public final CalendarView dateFromCalendar;

  @NonNull
  public final CardView dateFromDropdown;

  @NonNull
  public final ImageView dateFromDropdownIcon;

  @NonNull
  public final TextView dateFromDropdownTitle;

  @NonNull
  public final TextView dateFromLabel;

  @NonNull
  public final CalendarView dateToCalendar;

  @NonNull
  public final CardView dateToDropdown;

  @NonNull
  public final ImageView dateToDropdownIcon;

  @NonNull
  public final TextView dateToDropdownTitle;

  @NonNull
  public final TextView dateToLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final CardView timeFromDropdown;

  @NonNull
  public final TextView timeFromDropdownTitle;

  @NonNull
  public final CardView timeToDropdown;

  @NonNull
  public final TextView timeToDropdownTitle;

  /**
   * Holds the top_bar include in the same way, bound as AlarmHistorySearchBinding.
   */
  @NonNull
  public final AlarmHistorySearchBinding topBar;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private AlarmFilterByDateBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView alarmDatesRecycler, @NonNull AlarmFilterBottomNavBinding bottomNav,
      @NonNull ConstraintLayout customDateWrapper, @NonNull CalendarView dateFromCalendar,
      @NonNull CardView dateFromDropdown, @NonNull ImageView dateFromDropdownIcon,
      @NonNull TextView dateFromDropdownTitle, @NonNull TextView dateFromLabel,
      @NonNull CalendarView dateToCalendar, @NonNull CardView dateToDropdown,
      @NonNull ImageView dateToDropdownIcon, @NonNull TextView dateToDropdownTitle,
      @NonNull TextView dateToLabel, @NonNull ScrollView scrollView, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull CardView timeFromDropdown,
      @NonNull TextView timeFromDropdownTitle, @NonNull CardView timeToDropdown,
      @NonNull TextView timeToDropdownTitle, @NonNull AlarmHistorySearchBinding topBar) {
    this.rootView = rootView;
    this.alarmDatesRecycler = alarmDatesRecycler;
    this.bottomNav = bottomNav;
    this.customDateWrapper = customDateWrapper;
    this.dateFromCalendar = dateFromCalendar;
    this.dateFromDropdown = dateFromDropdown;
    this.dateFromDropdownIcon = dateFromDropdownIcon;
    this.dateFromDropdownTitle = dateFromDropdownTitle;
    this.dateFromLabel = dateFromLabel;
    this.dateToCalendar = dateToCalendar;
    this.dateToDropdown = dateToDropdown;
    this.dateToDropdownIcon = dateToDropdownIcon;
    this.dateToDropdownTitle = dateToDropdownTitle;
    this.dateToLabel = dateToLabel;
    this.scrollView = scrollView;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.timeFromDropdown = timeFromDropdown;
    this.timeFromDropdownTitle = timeFromDropdownTitle;
    this.timeToDropdown = timeToDropdown;
    this.timeToDropdownTitle = timeToDropdownTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFilterByDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFilterByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step so bind always receives the layout's own root rather than the parent.
    // With attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.alarm_filter_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFilterByDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to search for before the lookup, so a break leaves id
    // naming exactly the view that was not found, and later ids are never looked up. Example: if
    // date_to is missing, every id up to date_from_label passes, id becomes date_to, the break
    // skips the rest and the message names date_to.
    missingId: {
      id = R.id.alarm_dates_recycle_view;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view with this id is found.
      RecyclerView alarmDatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alarmDatesRecycler == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The include's root must be found first; its own binding is then built from that include
      // root, not from this layout's root.
      AlarmFilterBottomNavBinding binding_bottomNav = AlarmFilterBottomNavBinding.bind(bottomNav);

      id = R.id.custom_date_wrapper;
      ConstraintLayout customDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customDateWrapper == null) {
        break missingId;
      }

      // Field names do not always match ids: the id date_from is held in dateFromCalendar, and
      // date_to further down in dateToCalendar.
      id = R.id.date_from;
      CalendarView dateFromCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dateFromCalendar == null) {
        break missingId;
      }

      id = R.id.date_from_dropdown;
      CardView dateFromDropdown = ViewBindings.findChildViewById(rootView, id);
      if (dateFromDropdown == null) {
        break missingId;
      }

      id = R.id.date_from_dropdown_icon;
      ImageView dateFromDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateFromDropdownIcon == null) {
        break missingId;
      }

      id = R.id.date_from_dropdown_title;
      TextView dateFromDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateFromDropdownTitle == null) {
        break missingId;
      }

      id = R.id.date_from_label;
      TextView dateFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLabel == null) {
        break missingId;
      }

      id = R.id.date_to;
      CalendarView dateToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dateToCalendar == null) {
        break missingId;
      }

      id = R.id.date_to_dropdown;
      CardView dateToDropdown = ViewBindings.findChildViewById(rootView, id);
      if (dateToDropdown == null) {
        break missingId;
      }

      id = R.id.date_to_dropdown_icon;
      ImageView dateToDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateToDropdownIcon == null) {
        break missingId;
      }

      id = R.id.date_to_dropdown_title;
      TextView dateToDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateToDropdownTitle == null) {
        break missingId;
      }

      id = R.id.date_to_label;
      TextView dateToLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateToLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three separators are looked up as plain View, so any view class under these ids is
      // accepted.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.time_from_dropdown;
      CardView timeFromDropdown = ViewBindings.findChildViewById(rootView, id);
      if (timeFromDropdown == null) {
        break missingId;
      }

      id = R.id.time_from_dropdown_title;
      TextView timeFromDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeFromDropdownTitle == null) {
        break missingId;
      }

      id = R.id.time_to_dropdown;
      CardView timeToDropdown = ViewBindings.findChildViewById(rootView, id);
      if (timeToDropdown == null) {
        break missingId;
      }

      id = R.id.time_to_dropdown_title;
      TextView timeToDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeToDropdownTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // topBar is the last lookup, so its nested binding is built only after every other view was
      // found.
      AlarmHistorySearchBinding binding_topBar = AlarmHistorySearchBinding.bind(topBar);

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      // Argument order must match the constructor's parameter list, since several parameters share
      // a type and a swap would still compile.
      return new AlarmFilterByDateBinding((RelativeLayout) rootView, alarmDatesRecycler,
          binding_bottomNav, customDateWrapper, dateFromCalendar, dateFromDropdown,
          dateFromDropdownIcon, dateFromDropdownTitle, dateFromLabel, dateToCalendar, dateToDropdown,
          dateToDropdownIcon, dateToDropdownTitle, dateToLabel, scrollView, separator1, separator2,
          separator3, timeFromDropdown, timeFromDropdownTitle, timeToDropdown, timeToDropdownTitle,
          binding_topBar);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
