/*
 * Binds the alarm detail screen, whose root is a ScrollView: header and status views, alarm icons
 * and texts, a chronometer, a Google Maps MapView, contact location views, a timeline area and
 * three action cards. inflate builds the tree from R.layout.alarm_details and passes it to bind.
 * bind resolves the twenty-one children by id in a fixed order and returns an instance, or throws
 * naming the first one not found. The close, phone and take actions are included layouts, each
 * wrapped by ActionCardBinding.bind as soon as it is found, so each nested binding is built before
 * the lookups after it run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.nornetor.motica.care.R;

import com.google.android.gms.maps.MapView;

public final class AlarmDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as ScrollView so callers can use scrolling
   * methods without a cast.
   */
  private final ScrollView rootView;

  public final LinearLayout actionBar;

  public final ImageView alarmIcon;

  public final ImageView alarmTimer;

  public final TextView alarmTimerText;

  public final TextView alarmTitle;

  public final ImageView alarmTypeIcon;

  public final TextView alarmTypeText;

  /**
   * Held as a plain field; this class only locates the map view and does no map set-up or
   * lifecycle forwarding of its own.
   */
  public final MapView alertMapView;

  public final ImageView backIcon;

  public final ImageView backgroundIcon;

  public final Chronometer chronometer;

  /**
   * Nested binding for the included close-action card rather than a raw view; the card's own
   * children are reached through it.
   */
  public final ActionCardBinding closeAction;

  public final ImageView contactIcon;

  public final ImageView contactMapIcon;

  public final TextView contactMapLocation;

  public final LinearLayout headerArea;

  public final ActionCardBinding phoneAction;

  /**
   * Typed as plain View because bind only checks that the id is present, so the layout may use any
   * view class here.
   */
  public final View spaceStatusBar;

  public final View statusBar;

  public final ActionCardBinding takeAction;

  public final LinearLayout timelineArea;

  /**
   * Private; bind passes only non-null views and bindings, in the same order as the field
   * declarations.
   */
  private AlarmDetailsBinding(ScrollView rootView, LinearLayout actionBar, ImageView alarmIcon,
      ImageView alarmTimer, TextView alarmTimerText, TextView alarmTitle, ImageView alarmTypeIcon,
      TextView alarmTypeText, MapView alertMapView, ImageView backIcon, ImageView backgroundIcon,
      Chronometer chronometer, ActionCardBinding closeAction, ImageView contactIcon,
      ImageView contactMapIcon, TextView contactMapLocation, LinearLayout headerArea,
      ActionCardBinding phoneAction, View spaceStatusBar, View statusBar,
      ActionCardBinding takeAction, LinearLayout timelineArea) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.alarmIcon = alarmIcon;
    this.alarmTimer = alarmTimer;
    this.alarmTimerText = alarmTimerText;
    this.alarmTitle = alarmTitle;
    this.alarmTypeIcon = alarmTypeIcon;
    this.alarmTypeText = alarmTypeText;
    this.alertMapView = alertMapView;
    this.backIcon = backIcon;
    this.backgroundIcon = backgroundIcon;
    this.chronometer = chronometer;
    this.closeAction = closeAction;
    this.contactIcon = contactIcon;
    this.contactMapIcon = contactMapIcon;
    this.contactMapLocation = contactMapLocation;
    this.headerArea = headerArea;
    this.phoneAction = phoneAction;
    this.spaceStatusBar = spaceStatusBar;
    this.statusBar = statusBar;
    this.takeAction = takeAction;
    this.timelineArea = timelineArea;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers without a parent pass null and false.
   * With attachToParent true the parent must be non-null, since the root is added by addView after
   * inflation rather than by the inflater.
   */
  public static AlarmDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, and a null result drops out of the nested ifs to the throw
   * below with that id. The checks run in source order, so when several views are missing only the
   * first in that order is reported.
   */
  public static AlarmDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, R.id.alarm_action_bar);
      if (actionBar != null) {
        id = R.id.alarm_icon;
        ImageView alarmIcon = ViewBindings.findChildViewById(rootView, R.id.alarm_icon);
        if (alarmIcon != null) {
          id = R.id.alarm_timer;
          ImageView alarmTimer = ViewBindings.findChildViewById(rootView, R.id.alarm_timer);
          if (alarmTimer != null) {
            id = R.id.alarm_timer_text;
            TextView alarmTimerText = ViewBindings.findChildViewById(rootView, R.id.alarm_timer_text);
            if (alarmTimerText != null) {
              id = R.id.alarm_title;
              TextView alarmTitle = ViewBindings.findChildViewById(rootView, R.id.alarm_title);
              if (alarmTitle != null) {
                id = R.id.alarm_type_icon;
                ImageView alarmTypeIcon = ViewBindings.findChildViewById(rootView, R.id.alarm_type_icon);
                if (alarmTypeIcon != null) {
                  id = R.id.alarm_type_text;
                  TextView alarmTypeText = ViewBindings.findChildViewById(rootView, R.id.alarm_type_text);
                  if (alarmTypeText != null) {
                    id = R.id.alert_map_view;
                    MapView alertMapView = ViewBindings.findChildViewById(rootView, R.id.alert_map_view);
                    if (alertMapView != null) {
                      id = R.id.back_icon;
                      ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
                      if (backIcon != null) {
                        id = R.id.background_icon;
                        ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, R.id.background_icon);
                        if (backgroundIcon != null) {
                          // The chronometer id uses a fully qualified name of the same R class
                          // imported above, so it resolves identically to the other ids.
                          id = ch.nornetor.motica.care.R.id.chronometer;
                          Chronometer chronometer = ViewBindings.findChildViewById(rootView, ch.nornetor.motica.care.R.id.chronometer);
                          if (chronometer != null) {
                            id = R.id.close_action;
                            // The included card is found as a plain View and then wrapped.
                            // ActionCardBinding.bind runs at once, before the remaining lookups,
                            // so anything it throws propagates from here and the later views are
                            // never checked.
                            View closeAction = ViewBindings.findChildViewById(rootView, R.id.close_action);
                            if (closeAction != null) {
                              ActionCardBinding binding_closeAction = ActionCardBinding.bind(closeAction);
                              id = R.id.contact_icon;
                              ImageView contactIcon = ViewBindings.findChildViewById(rootView, R.id.contact_icon);
                              if (contactIcon != null) {
                                id = R.id.contact_map_icon;
                                ImageView contactMapIcon = ViewBindings.findChildViewById(rootView, R.id.contact_map_icon);
                                if (contactMapIcon != null) {
                                  id = R.id.contact_map_location;
                                  TextView contactMapLocation = ViewBindings.findChildViewById(rootView, R.id.contact_map_location);
                                  if (contactMapLocation != null) {
                                    id = R.id.header_area;
                                    LinearLayout headerArea = ViewBindings.findChildViewById(rootView, R.id.header_area);
                                    if (headerArea != null) {
                                      id = R.id.phone_action;
                                      View phoneAction = ViewBindings.findChildViewById(rootView, R.id.phone_action);
                                      if (phoneAction != null) {
                                        // Same pattern for the phone card: the constructor
                                        // receives the wrapper binding, not the raw view.
                                        ActionCardBinding binding_phoneAction = ActionCardBinding.bind(phoneAction);
                                        id = R.id.space_status_bar;
                                        View spaceStatusBar = ViewBindings.findChildViewById(rootView, R.id.space_status_bar);
                                        if (spaceStatusBar != null) {
                                          id = R.id.status_bar;
                                          View statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
                                          if (statusBar != null) {
                                            id = R.id.take_action;
                                            View takeAction = ViewBindings.findChildViewById(rootView, R.id.take_action);
                                            if (takeAction != null) {
                                              // The take card is wrapped before timeline_area, the
                                              // last lookup, is checked.
                                              ActionCardBinding binding_takeAction = ActionCardBinding.bind(takeAction);
                                              id = R.id.timeline_area;
                                              LinearLayout timelineArea = ViewBindings.findChildViewById(rootView, R.id.timeline_area);
                                              if (timelineArea != null) {
                                                // Reached only when all twenty-one lookups
                                                // succeeded; the cast requires the inflated root to
                                                // be a ScrollView.
                                                return new AlarmDetailsBinding((ScrollView) rootView,
                                                    actionBar, alarmIcon, alarmTimer, alarmTimerText, alarmTitle,
                                                    alarmTypeIcon, alarmTypeText, alertMapView, backIcon,
                                                    backgroundIcon, chronometer, binding_closeAction, contactIcon,
                                                    contactMapIcon, contactMapLocation, headerArea,
                                                    binding_phoneAction, spaceStatusBar, statusBar,
                                                    binding_takeAction, timelineArea);
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Any null lookup ends here, after falling out of the nested branches without returning.
      break missingId;
    }
    // Example: if the layout lacks status_bar, the first eighteen lookups pass, id equals
    // R.id.status_bar, and the message names that resource. A missing take_action would instead
    // report take_action, because its lookup comes before the ActionCardBinding call.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
