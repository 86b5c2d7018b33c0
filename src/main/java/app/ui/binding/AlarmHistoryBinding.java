/*
 * Gives typed access to the views of the alarm history layout: a RecyclerView, an included section
 * wrapped in RootRelativeBinding, a HorizontalScrollView, a set of CardView, ImageView and
 * TextView controls, and a floating action button. inflate builds the layout and passes its root
 * to bind; bind can also be called directly on a tree that already exists. bind finds each id
 * under the root in turn and wraps the included section in its own binding. It builds the object
 * only when every lookup has succeeded; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ch.nornetor.motica.care.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmHistoryBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a RelativeLayout; rootContainer refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included layout found under alarm_empty, not a view; reach its views through
   * that binding's own fields.
   */
  @NonNull
  public final RootRelativeBinding emptyState;

  @NonNull
  public final RecyclerView alarmRecyclerView;

  @NonNull
  public final CardView cancelAllFilters;

  @NonNull
  public final ImageView filterAlarmTypeClose;

  @NonNull
  public final CardView filterDate;

  @NonNull
  public final ImageView filterDateClose;

  @NonNull
  public final CardView filterDateCurrent;

  @NonNull
  public final TextView filterDateCurrentName;

  @NonNull
  public final CardView filterLocation;

  @NonNull
  public final ImageView filterLocationClose;

  @NonNull
  public final CardView filterLocationCurrent;

  @NonNull
  public final TextView filterLocationCurrentName;

  @NonNull
  public final CardView filterPerson;

  @NonNull
  public final ImageView filterPersonClose;

  @NonNull
  public final CardView filterPersonCurrent;

  @NonNull
  public final TextView filterPersonCurrentName;

  @NonNull
  public final CardView filterType;

  @NonNull
  public final CardView filterTypeCurrent;

  @NonNull
  public final ImageView filterTypeCurrentIcon;

  @NonNull
  public final TextView filterTypeCurrentName;

  @NonNull
  public final HorizontalScrollView filters;

  /**
   * Not a separate lookup: bind assigns the root view itself here, so rootContainer and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FloatingActionButton historyReportButton;

  /**
   * Private, so only bind creates instances, and only after all lookups succeed; the constructor
   * stores each argument as given.
   */
  private AlarmHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RootRelativeBinding emptyState, @NonNull RecyclerView alarmRecyclerView,
      @NonNull CardView cancelAllFilters, @NonNull ImageView filterAlarmTypeClose,
      @NonNull CardView filterDate, @NonNull ImageView filterDateClose,
      @NonNull CardView filterDateCurrent, @NonNull TextView filterDateCurrentName,
      @NonNull CardView filterLocation, @NonNull ImageView filterLocationClose,
      @NonNull CardView filterLocationCurrent, @NonNull TextView filterLocationCurrentName,
      @NonNull CardView filterPerson, @NonNull ImageView filterPersonClose,
      @NonNull CardView filterPersonCurrent, @NonNull TextView filterPersonCurrentName,
      @NonNull CardView filterType, @NonNull CardView filterTypeCurrent,
      @NonNull ImageView filterTypeCurrentIcon, @NonNull TextView filterTypeCurrentName,
      @NonNull HorizontalScrollView filters, @NonNull RelativeLayout rootContainer,
      @NonNull FloatingActionButton historyReportButton) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.alarmRecyclerView = alarmRecyclerView;
    this.cancelAllFilters = cancelAllFilters;
    this.filterAlarmTypeClose = filterAlarmTypeClose;
    this.filterDate = filterDate;
    this.filterDateClose = filterDateClose;
    this.filterDateCurrent = filterDateCurrent;
    this.filterDateCurrentName = filterDateCurrentName;
    this.filterLocation = filterLocation;
    this.filterLocationClose = filterLocationClose;
    this.filterLocationCurrent = filterLocationCurrent;
    this.filterLocationCurrentName = filterLocationCurrentName;
    this.filterPerson = filterPerson;
    this.filterPersonClose = filterPersonClose;
    this.filterPersonCurrent = filterPersonCurrent;
    this.filterPersonCurrentName = filterPersonCurrentName;
    this.filterType = filterType;
    this.filterTypeCurrent = filterTypeCurrent;
    this.filterTypeCurrentIcon = filterTypeCurrentIcon;
    this.filterTypeCurrentName = filterTypeCurrentName;
    this.filters = filters;
    this.rootContainer = rootContainer;
    this.historyReportButton = historyReportButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. Layout parameters declared on the layout's root are not resolved against
   * any parent, and nothing is attached.
   */
  @NonNull
  public static AlarmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AlarmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root rather than parent; parent is
    // used only to create layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.alarm_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a break out of the labeled block leaves id naming the
   * view that failed. For example, if filter_date_close is missing, the lookups from alarm_empty
   * through filter_date succeed and the sixth breaks, so the error names filter_date_close. Later
   * ids are never checked in that case.
   */
  @NonNull
  public static AlarmHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_empty;
      // Fetched as a plain View because it is the root of an included layout; the null check must
      // come before RootRelativeBinding.bind.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      RootRelativeBinding binding_emptyState = RootRelativeBinding.bind(emptyState);

      id = R.id.alarm_recycler_view;
      // The cast requires a RecyclerView under this id; a view of another type raises
      // ClassCastException rather than the missing-id error.
      RecyclerView alarmRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alarmRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancel_all_filters;
      CardView cancelAllFilters = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cancelAllFilters == null) {
        break missingId;
      }

      id = R.id.filter_alarm_type_close;
      ImageView filterAlarmTypeClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterAlarmTypeClose == null) {
        break missingId;
      }

      id = R.id.filter_date;
      CardView filterDate = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.filter_date_close;
      ImageView filterDateClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterDateClose == null) {
        break missingId;
      }

      id = R.id.filter_date_current;
      CardView filterDateCurrent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterDateCurrent == null) {
        break missingId;
      }

      id = R.id.filter_date_current_name;
      TextView filterDateCurrentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterDateCurrentName == null) {
        break missingId;
      }

      id = R.id.filter_location;
      CardView filterLocation = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterLocation == null) {
        break missingId;
      }

      id = R.id.filter_location_close;
      ImageView filterLocationClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterLocationClose == null) {
        break missingId;
      }

      id = R.id.filter_location_current;
      CardView filterLocationCurrent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterLocationCurrent == null) {
        break missingId;
      }

      id = R.id.filter_location_current_name;
      TextView filterLocationCurrentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterLocationCurrentName == null) {
        break missingId;
      }

      id = R.id.filter_person;
      CardView filterPerson = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterPerson == null) {
        break missingId;
      }

      id = R.id.filter_person_close;
      ImageView filterPersonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterPersonClose == null) {
        break missingId;
      }

      id = R.id.filter_person_current;
      CardView filterPersonCurrent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterPersonCurrent == null) {
        break missingId;
      }

      id = R.id.filter_person_current_name;
      TextView filterPersonCurrentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterPersonCurrentName == null) {
        break missingId;
      }

      id = R.id.filter_type;
      CardView filterType = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.filter_type_current;
      CardView filterTypeCurrent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (filterTypeCurrent == null) {
        break missingId;
      }

      id = R.id.filter_type_current_icon;
      ImageView filterTypeCurrentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterTypeCurrentIcon == null) {
        break missingId;
      }

      id = R.id.filter_type_current_name;
      TextView filterTypeCurrentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTypeCurrentName == null) {
        break missingId;
      }

      id = R.id.filters;
      HorizontalScrollView filters = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      // No lookup and no null check here: rootView is non-null by contract. This cast fails with
      // ClassCastException only if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.history_report_button;
      FloatingActionButton historyReportButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (historyReportButton == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views. The same rootView is passed both as
      // the root and as rootContainer.
      return new AlarmHistoryBinding((RelativeLayout) rootView, binding_emptyState, alarmRecyclerView,
          cancelAllFilters, filterAlarmTypeClose, filterDate, filterDateClose, filterDateCurrent,
          filterDateCurrentName, filterLocation, filterLocationClose, filterLocationCurrent,
          filterLocationCurrentName, filterPerson, filterPersonClose, filterPersonCurrent,
          filterPersonCurrentName, filterType, filterTypeCurrent, filterTypeCurrentIcon,
          filterTypeCurrentName, filters, rootContainer, historyReportButton);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
