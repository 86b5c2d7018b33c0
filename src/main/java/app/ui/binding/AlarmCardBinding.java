/*
 * Binds the views of an alarm card layout into one object of typed references, failing fast if any
 * expected child is absent. The inflate overloads build the view tree and hand its root to bind.
 * bind looks up each child by ID in a fixed order, wraps four of the found views in
 * ActionCardBinding objects, and passes everything to the private constructor. Callers then read
 * the public final fields and getRoot. Nothing is looked up again after construction, so the
 * fields stay tied to the tree that was given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ch.nornetor.motica.care.R;

import com.google.android.gms.maps.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only through bind, so every field holds a view that was found under the
 * same root.
 */
public final class AlarmCardBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot; bind casts the view it receives to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Plain View reference: bind checks only that some view carries this ID, not what subtype it
     * is.
     */
    @NonNull
    public final View actionBarBottom;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ProgressBar alarmCardLoading;

    @NonNull
    public final LinearLayout alarmCardLoadingContainer;

    @NonNull
    public final ImageView alarmIcon;

    @NonNull
    public final TextView alarmText;

    @NonNull
    public final ImageView alarmTimer;

    @NonNull
    public final TextView alarmTimerText;

    @NonNull
    public final LinearLayout alarmTop;

    @NonNull
    public final LinearLayout alertExpandableView;

    /**
     * Map widget found under alert_map_view; this class only stores the reference.
     */
    @NonNull
    public final MapView alertMapView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView bottomLabel;

    /**
     * Found by a child lookup, so it is a descendant distinct from the RelativeLayout root, not
     * the root itself.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final Chronometer chronometer;

    /**
     * Wraps the view found under close_action through ActionCardBinding.bind, so that view's own
     * binding is built as soon as this card is bound. The other three action fields follow the
     * same pattern.
     */
    @NonNull
    public final ActionCardBinding closeAction;

    @NonNull
    public final ActionCardBinding detailsAction;

    @NonNull
    public final View emptySpace;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ActionCardBinding phoneAction;

    @NonNull
    public final ActionCardBinding takeAction;

    @NonNull
    public final ImageView warningRibbon;

    /**
     * Stores each argument unchanged. The argument order must match the order in which bind passes
     * them: several neighbouring parameters share a type, so a swap would still compile.
     */
    private AlarmCardBinding(@NonNull RelativeLayout rootView, @NonNull View actionBarBottom, @NonNull TextView addressText, @NonNull ProgressBar alarmCardLoading, @NonNull LinearLayout alarmCardLoadingContainer, @NonNull ImageView alarmIcon, @NonNull TextView alarmText, @NonNull ImageView alarmTimer, @NonNull TextView alarmTimerText, @NonNull LinearLayout alarmTop, @NonNull LinearLayout alertExpandableView, @NonNull MapView alertMapView, @NonNull LinearLayout bottomBar, @NonNull TextView bottomLabel, @NonNull CardView cardView, @NonNull Chronometer chronometer, @NonNull ActionCardBinding closeAction, @NonNull ActionCardBinding detailsAction, @NonNull View emptySpace, @NonNull ImageView locationIcon, @NonNull ActionCardBinding phoneAction, @NonNull ActionCardBinding takeAction, @NonNull ImageView warningRibbon) {
        this.rootView = rootView;
        this.actionBarBottom = actionBarBottom;
        this.addressText = addressText;
        this.alarmCardLoading = alarmCardLoading;
        this.alarmCardLoadingContainer = alarmCardLoadingContainer;
        this.alarmIcon = alarmIcon;
        this.alarmText = alarmText;
        this.alarmTimer = alarmTimer;
        this.alarmTimerText = alarmTimerText;
        this.alarmTop = alarmTop;
        this.alertExpandableView = alertExpandableView;
        this.alertMapView = alertMapView;
        this.bottomBar = bottomBar;
        this.bottomLabel = bottomLabel;
        this.cardView = cardView;
        this.chronometer = chronometer;
        this.closeAction = closeAction;
        this.detailsAction = detailsAction;
        this.emptySpace = emptySpace;
        this.locationIcon = locationIcon;
        this.phoneAction = phoneAction;
        this.takeAction = takeAction;
        this.warningRibbon = warningRibbon;
    }

    /**
     * Resolves the children one by one and builds the binding, or throws if one is missing. The
     * variable i always holds the ID being sought. When a lookup returns null, control falls out
     * of the nested ifs to the throw, which names exactly that ID. For example, if every view up
     * to bottom_label is present but card_view is absent, i was last set to card_view and the
     * message reports that name. The root is cast to RelativeLayout only on success, so a wrong
     * root type surfaces only after all lookups pass.
     */
    @NonNull
    public static AlarmCardBinding bind(@NonNull View rootView) {
        // Seeds i with the first ID before its lookup. Every later step updates i before
        // searching, so the error message can never name a view that was already found.
        int i = R.id.action_bar_bottom;
        // findChildViewById searches only below rootView, and it returns null rather than throwing
        // when no view carries the ID.
        View actionBarBottom = ViewBindings.findChildViewById(rootView, (int) R.id.action_bar_bottom);
        if (actionBarBottom != null) {
            i = R.id.address_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.address_text);
            if (textView != null) {
                i = R.id.alarm_card_loading;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_card_loading);
                if (progressBar != null) {
                    i = R.id.alarm_card_loading_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_card_loading_container);
                    if (linearLayout != null) {
                        i = R.id.alarm_icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_icon);
                        if (imageView != null) {
                            i = R.id.alarm_text;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_text);
                            if (textView2 != null) {
                                i = R.id.alarm_timer;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_timer);
                                if (imageView2 != null) {
                                    i = R.id.alarm_timer_text;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_timer_text);
                                    if (textView3 != null) {
                                        i = R.id.alarm_top;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.alarm_top);
                                        if (linearLayout2 != null) {
                                            i = R.id.alert_expandable_view;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.alert_expandable_view);
                                            if (linearLayout3 != null) {
                                                i = R.id.alert_map_view;
                                                MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, (int) R.id.alert_map_view);
                                                if (mapView != null) {
                                                    i = R.id.bottom_bar;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.bottom_bar);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.bottom_label;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.bottom_label);
                                                        if (textView4 != null) {
                                                            i = R.id.card_view;
                                                            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, (int) R.id.card_view);
                                                            if (cardView != null) {
                                                                // The fully qualified name refers to the same R
                                                                // class as the import, so this reads from the same
                                                                // ID space as the other lookups.
                                                                i = ch.nornetor.motica.care.R.id.chronometer;
                                                                Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(rootView, (int) ch.nornetor.motica.care.R.id.chronometer);
                                                                if (chronometer != null) {
                                                                    i = R.id.close_action;
                                                                    // Kept as a plain View local only long enough to
                                                                    // build its ActionCardBinding; the field stores the
                                                                    // binding, not the view.
                                                                    View closeAction = ViewBindings.findChildViewById(rootView, (int) R.id.close_action);
                                                                    if (closeAction != null) {
                                                                        // The view is bound right after it is found, so any
                                                                        // failure inside ActionCardBinding.bind happens
                                                                        // before the later lookups here run.
                                                                        ActionCardBinding closeActionBinding = ActionCardBinding.bind(closeAction);
                                                                        i = R.id.details_action;
                                                                        View detailsAction = ViewBindings.findChildViewById(rootView, (int) R.id.details_action);
                                                                        if (detailsAction != null) {
                                                                            ActionCardBinding detailsActionBinding = ActionCardBinding.bind(detailsAction);
                                                                            i = R.id.emptySpace;
                                                                            View emptySpace = ViewBindings.findChildViewById(rootView, (int) R.id.emptySpace);
                                                                            if (emptySpace != null) {
                                                                                i = R.id.location_icon;
                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.location_icon);
                                                                                if (imageView3 != null) {
                                                                                    i = R.id.phone_action;
                                                                                    View phoneAction = ViewBindings.findChildViewById(rootView, (int) R.id.phone_action);
                                                                                    if (phoneAction != null) {
                                                                                        ActionCardBinding phoneActionBinding = ActionCardBinding.bind(phoneAction);
                                                                                        i = R.id.take_action;
                                                                                        View takeAction = ViewBindings.findChildViewById(rootView, (int) R.id.take_action);
                                                                                        if (takeAction != null) {
                                                                                            ActionCardBinding takeActionBinding = ActionCardBinding.bind(takeAction);
                                                                                            i = R.id.warning_ribbon;
                                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.warning_ribbon);
                                                                                            if (imageView4 != null) {
                                                                                                // All lookups succeeded. The cast of rootView
                                                                                                // happens only here, and the arguments follow the
                                                                                                // constructor's parameter order exactly.
                                                                                                return new AlarmCardBinding((RelativeLayout) rootView, actionBarBottom, textView, progressBar, linearLayout, imageView, textView2, imageView2, textView3, linearLayout2, linearLayout3, mapView, linearLayout4, textView4, cardView, chronometer, closeActionBinding, detailsActionBinding, emptySpace, imageView3, phoneActionBinding, takeActionBinding, imageView4);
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
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID in i into
        // its resource name, so the message reads as a layout ID rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Convenience form with no parent: the root is inflated without a parent to take layout
     * parameters from, and it is never attached.
     */
    @NonNull
    public static AlarmCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates alarm_cardview with the parent passed but attachToRoot false, so the inflater can
     * use the parent to create the root's layout parameters without adding the root to it. When
     * attachToParent is true, the root is added to the parent by hand before binding. That
     * requires a non-null parent; with a null parent, parent.addView would throw a
     * NullPointerException. The bound result is returned either way.
     */
    @NonNull
    public static AlarmCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alarm_cardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same RelativeLayout that bind received; no new lookup is made.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
