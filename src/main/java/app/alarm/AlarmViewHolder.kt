/*
 * Binds one Alarm to a card in a RecyclerView list and handles the card's taps. bind stores the
 * alarm and fills in name, icon and address, then bindAlarmStyle picks colors, bottom bar, timer
 * display and map from the alarm's Resolution status and priority. Tapping the card toggles an
 * expandable action area and subscribes to view-model LiveData that decide whether the take and
 * complete actions appear; those actions call the view model and observe the returned LiveData
 * with lifecycleOwner. The alarm field is shared state written by bind and read by every click
 * handler, so bind must run before any tap is handled. Icon bitmaps and gradients for escalation
 * levels 0 to 3 are built once per holder in init and reused on every bind.
 */
package app.alarm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.alarm.timeline.MapController
import app.call2.DialerHelper
import app.core.Status
import app.icons.IconRenderer
import app.model.Alarm
import app.model.Resolution
import app.ui.binding.AlarmCardBinding
import app.ui.util.getDurationUnit
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.resolveThemeAttribute
import alarm.details.AlarmDetailsFragment
import ch.nornetor.motica.care.R
import com.google.android.gms.maps.MapView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

/**
 * The nullable context supplies strings and colors, while parent.context supplies theme attributes
 * and the FragmentActivity for the details screen.
 */
class AlarmViewHolder(
    private val context: Context?,
    private val parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AlarmListViewModel,
    private val binding: AlarmCardBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private var mapView: MapView = binding.alertMapView
    /**
     * All map work goes through this controller: showMapLocation on bind and refreshMap after the
     * card expands.
     */
    private val mapController = MapController(mapView)
    /**
     * Written only by bind; the !! reads in onTakeActionClick, onCompleteClick and
     * openDetailsScreen throw NullPointerException if a tap arrives before the first bind.
     */
    private var alarm: Alarm? = null
    /**
     * The current subscriptions are kept so their observers can be removed before new ones are
     * attached, which stops a recycled holder from reacting to an earlier alarm.
     */
    private var expandLiveData: LiveData<Boolean>? = null
    private var completeLiveData: LiveData<Boolean>? = null

    /**
     * Each list has four entries indexed directly by Alarm.escalationLevel, so that level must be
     * 0 to 3 or the lookup throws IndexOutOfBoundsException.
     */
    private var alertBitmaps: List<Bitmap>
    private var timeBitmaps: List<Bitmap>
    private var gradientBackgrounds: List<GradientDrawable>

    /**
     * Greys the tapped action card, with background alpha 40 out of 255. In any default night mode
     * other than MODE_NIGHT_YES, including follow-system, it also turns the icon and title black.
     */
    private val onDetailsClick = { it: View ->
        it.findViewById<CardView>(R.id.action_card_view)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.middleGray
                )
            )
        it.findViewById<CardView>(R.id.action_card_view).background.alpha = 40
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            it.findViewById<ImageView>(R.id.image).setColorFilter(Color.BLACK)
            it.findViewById<TextView>(R.id.title).setTextColor(Color.BLACK)
        }
    }

    /**
     * Labels the take action as cancel for a HandledBy alarm and as handle for any other status.
     * It does nothing while no alarm is bound.
     */
    private val onActionBound = { v: View ->
        alarm?.let {
            if (it.status is Resolution.HandledBy) {
                v.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.action_care_cancel)
                v.findViewById<TextView>(R.id.title).text =
                    context?.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_CANCEL)
            } else {
                v.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.action_take)
                v.findViewById<TextView>(R.id.title).text =
                    context?.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_HANDLE)
            }
        }
    }

    /**
     * The observers are fields so that the same instances can be passed to removeObserver in
     * onMainClick.
     */
    private val expandObserver = Observer<Boolean> { show ->
        updateExpandVisibility(show)
    }
    private val completeObserver = Observer<Boolean> { show ->
        updateCompleteButton(show)
    }

    init {
        binding.cardView.setOnClickListener { onMainClick(it) }
        binding.cardView.isClickable = true
        binding.cardView.isEnabled = true


        binding.phoneAction.image.apply {
            setImageResource(R.drawable.action_phone)
        }
        binding.phoneAction.title.apply {
            text = context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)
        }

        // The handlers read alarm when tapped rather than at construction, so they follow
        // whichever alarm is bound later.
        binding.phoneAction.root.setOnClickListener { dialPhone(it) }

        binding.detailsAction.image.apply {
            setImageResource(R.drawable.action_details)
        }
        binding.detailsAction.title.apply {
            text = context?.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_DETAILS)
        }
        binding.detailsAction.root.setOnClickListener {
            onDetailsClick(it)
            openDetailsScreen()
        }

        // No alarm is bound during construction, so this always yields GONE; bind sets the real
        // visibility.
        binding.warningRibbon.visibility = if (alarm?.hasBeenDeviated == true) View.VISIBLE else View.GONE
        binding.warningRibbon.setOnClickListener { onHideClick(it) }

        binding.alertExpandableView.visibility = View.GONE

        // One theme color, resolved from the parent's context, is the button background for all
        // eight bitmaps.
        val buttonBackgroundColor = parent.context.resolveThemeAttribute(R.attr.alarm_button_backgroundColor)

        // The list position equals the escalation level. imageOfIconAlertCanvas takes the level
        // before the color, while imageOfTimeAlertCanvas below takes the color first.
        alertBitmaps = listOf(
            IconRenderer.imageOfIconAlertCanvas(
                0f,
                AlarmStyles.getEscalationColor(0),
                buttonBackgroundColor
            ),
            IconRenderer.imageOfIconAlertCanvas(
                1f,
                AlarmStyles.getEscalationColor(1),
                buttonBackgroundColor
            ),
            IconRenderer.imageOfIconAlertCanvas(
                2f,
                AlarmStyles.getEscalationColor(2),
                buttonBackgroundColor
            ),
            IconRenderer.imageOfIconAlertCanvas(
                3f,
                AlarmStyles.getEscalationColor(3),
                buttonBackgroundColor
            )
        )
        timeBitmaps = listOf(
            IconRenderer.imageOfTimeAlertCanvas(
                AlarmStyles.getEscalationColor(0),
                0f,
                buttonBackgroundColor
            ),
            IconRenderer.imageOfTimeAlertCanvas(
                AlarmStyles.getEscalationColor(1),
                1f,
                buttonBackgroundColor
            ),
            IconRenderer.imageOfTimeAlertCanvas(
                AlarmStyles.getEscalationColor(2),
                2f,
                buttonBackgroundColor
            ),
            IconRenderer.imageOfTimeAlertCanvas(
                AlarmStyles.getEscalationColor(3),
                3f,
                buttonBackgroundColor
            )
        )

        gradientBackgrounds = listOf(
            AlarmStyles.createEscalationGradient(0),
            AlarmStyles.createEscalationGradient(1),
            AlarmStyles.createEscalationGradient(2),
            AlarmStyles.createEscalationGradient(3)
        )

    }

    fun bind(alarm: Alarm) {
        // Clears the loading and expanded state a recycled holder may still show from its previous
        // alarm.
        binding.alarmCardLoadingContainer.visibility = View.GONE
        binding.alertExpandableView.visibility = View.GONE

        this.alarm = alarm
        binding.warningRibbon.visibility = if (alarm.hasBeenDeviated) View.VISIBLE else View.GONE

        binding.alarmText.text = alarm.name
        // An empty location name hides both the address text and the pin icon.
        val isAddress = alarm.location.name.isNotEmpty()
        if (isAddress) {
            binding.addressText.text = alarm.location.name
            binding.locationIcon.setImageBitmap(
                IconRenderer.createPinBitmap(
                    if (viewModel.isPriorityAlarm(alarm)) Color.WHITE else Color.BLACK
                )
            )
        }
        binding.addressText.visibility = if (isAddress) View.VISIBLE else View.GONE
        binding.locationIcon.visibility = if (isAddress) View.VISIBLE else View.GONE
        binding.alarmIcon.loadUrlNoPlaceholder(alarm.iconUrl)
        // resolveAttribute is called with resolveRefs true, so typedValue.data holds the final
        // color int used as the icon tint.
        val typedValue = TypedValue()
        if (viewModel.isPriorityAlarm(alarm)) {
            parent.context.theme.resolveAttribute(
                R.attr.alarm_icon_negative_color,
                typedValue,
                true
            )
        } else {
            parent.context.theme.resolveAttribute(
                R.attr.alarm_icon_color,
                typedValue,
                true
            )
        }
        binding.alarmIcon.setColorFilter(typedValue.data)


        bindAlarmStyle(this, alarm)
        // Refreshes the take-action label, since the recycled view may still show the previous
        // alarm's text.
        onActionBound.invoke(binding.takeAction.root)
    }

    /**
     * Styles the card from priority and status. ClosedBy and Pending get a green bar, an alert
     * bitmap and no timer. HandledBy gets the default color, a handled-by label and a time bitmap.
     * Any other status gets an empty label and the level's gradient. For example, an unhandled
     * alarm at level 2 uses gradientBackgrounds[2] and timeBitmaps[2].
     */
    private fun bindAlarmStyle(
        alarmViewHolder: AlarmViewHolder,
        alarm: Alarm
    ) {
        val backgroundForegroundColor = TypedValue()
        val textColor = TypedValue()

        parent.context.theme.resolveAttribute(
            R.attr.card_details_backgroundColor,
            backgroundForegroundColor,
            true
        )
        parent.context.theme.resolveAttribute(
            R.attr.textColor,
            textColor,
            true
        )

        val isPriority = viewModel.isPriorityAlarm(alarm)
        // Priority alarms get a dark-to-bright red gradient from left to right and white text,
        // overriding the themed background and text colors resolved above.
        if(isPriority) {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(IconRenderer.colorDarkRed, IconRenderer.colorBrightRed)
            )
            alarmViewHolder.binding.alarmTop.background = gradient
            alarmViewHolder.binding.alarmText.setTextColor(Color.WHITE)
            alarmViewHolder.binding.addressText.setTextColor(Color.WHITE)
        } else {
            alarmViewHolder.binding.alarmTop.setBackgroundColor(backgroundForegroundColor.data)
            alarmViewHolder.binding.alarmText.setTextColor(textColor.data)
            alarmViewHolder.binding.addressText.setTextColor(textColor.data)
        }

        alarmViewHolder.binding.locationIcon.setImageBitmap(
            IconRenderer.createPinBitmap(
                if (isPriority) Color.WHITE
                else textColor.data
            )
        )

        var alarmTimerBitmap: Bitmap? = null
        if (alarm.status is Resolution.ClosedBy) {

            alarmTimerBitmap = alertBitmaps[alarm.escalationLevel]
            // context!! throws if the holder was built with a null context.
            alarmViewHolder.binding.bottomBar.setBackgroundColor(AlarmStyles.getGreenColor(context!!))
            alarmViewHolder.binding.bottomLabel.text = String.format(
                context.getString(R.string.TRANSLATION_NEWAPP_ALARM_COMPLETED_BY),
                (alarm.status as Resolution.ClosedBy).closedBy.name
            )

            // A closed alarm has no expandable actions and no running timer
            alarmViewHolder.binding.cardView.findViewById<LinearLayout>(R.id.alert_expandable_view).visibility = View.GONE
            alarmViewHolder.binding.alarmTimerText.visibility = View.GONE
            alarmViewHolder.binding.chronometer.visibility = View.GONE
            alarmViewHolder.binding.chronometer.stop()

        } else {
            if (alarm.status is Resolution.Pending) {
                alarmTimerBitmap = alertBitmaps[alarm.escalationLevel]
                alarmViewHolder.binding.bottomBar.setBackgroundColor(AlarmStyles.getGreenColor(context!!))
                alarmViewHolder.binding.bottomLabel.text =
                    context.getString(R.string.TYPE_ALARM_EVENT_CLOSE_AUTO)

                alarmViewHolder.binding.cardView.findViewById<LinearLayout>(R.id.alert_expandable_view).visibility = View.GONE
                alarmViewHolder.binding.alarmTimerText.visibility = View.GONE
                alarmViewHolder.binding.chronometer.visibility = View.GONE
                alarmViewHolder.binding.chronometer.stop()

            } else {
                val isHandled = (alarm.status is Resolution.HandledBy)


                // Runs for HandledBy and for every other open status, so both show elapsed time.
                updateTimer(alarm, alarmViewHolder)

                if (isHandled) {


                    alarmViewHolder.binding.bottomBar.setBackgroundColor(AlarmStyles.getDefaultColor())
                    if(context != null) {
                        alarmViewHolder.binding.bottomLabel.text = String.format(
                            context.getString(R.string.TRANSLATION_NEWAPP_ALARM_HANDLED_BY),
                            (alarm.status as Resolution.HandledBy).handledBy.name
                        )
                    }
                    alarmTimerBitmap = timeBitmaps[alarm.escalationLevel]
                    alarmViewHolder.binding.takeAction.image.setImageResource(R.drawable.action_care_cancel)
                    alarmViewHolder.binding.takeAction.title.text =
                        context?.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_CANCEL)
                } else {
                    alarmViewHolder.binding.bottomLabel.text = ""
                    alarmViewHolder.binding.bottomBar.background = gradientBackgrounds[alarm.escalationLevel]

                    alarmTimerBitmap = timeBitmaps[alarm.escalationLevel]
                    // Re-shows the take action, because updateExpandVisibility may have hidden it
                    // for an earlier alarm on this holder.
                    alarmViewHolder.binding.takeAction.root.visibility = View.VISIBLE
                }
            }
        }
        val typedTextColorNegativeValue = TypedValue()
        parent.context.theme.resolveAttribute(
            R.attr.textColorNegative,
            typedTextColorNegativeValue,
            true
        )
        // The negative text color is applied in every status branch.
        alarmViewHolder.binding.bottomLabel.setTextColor(typedTextColorNegativeValue.data)
        alarmViewHolder.binding.alarmTimer.setImageBitmap(alarmTimerBitmap)
        // A coordinate of 0.0 counts as missing, just like null. For example, latitude 47.0 with
        // longitude 0.0 hides the map and shows the bottom action bar instead.
        if (alarm.location.latitude == null || alarm.location.latitude == 0.0 ||
            alarm.location.longitude == null || alarm.location.longitude == 0.0
        ) {
            alarmViewHolder.binding.alertMapView.visibility = View.GONE
            alarmViewHolder.binding.actionBarBottom.visibility = View.VISIBLE

            // Nulls and an empty title are still passed through, so the controller is told there
            // is no location to show.
            alarmViewHolder.showMapLocation(null, null, "")
        } else {

            alarmViewHolder.binding.alertMapView.visibility = View.VISIBLE
            alarmViewHolder.binding.actionBarBottom.visibility = View.GONE
            alarmViewHolder.showMapLocation(
                alarm.location.latitude,
                alarm.location.longitude,
                alarm.location.name
            )
        }

        // The phone action appears only for a number that is neither null nor empty.
        alarmViewHolder.binding.phoneAction.root.visibility =
            if (alarmViewHolder.alarm?.phoneNumber != null && alarmViewHolder.alarm?.phoneNumber != "") View.VISIBLE else View.GONE
    }

    /**
     * Chooses the elapsed-time display from the TimeUnit that getDurationUnit returns for
     * openTime. For MINUTES, the chronometer base is shifted back by the elapsed wall-clock time.
     * For example, an alarm opened 180000 ms ago gets base = elapsedRealtime − 180000 and shows
     * 03:00. HOURS and DAYS show static text from formatOpenTime, and any other unit hides both
     * views.
     */
    private fun updateTimer(
        alarm: Alarm,
        alertHolder: AlarmViewHolder,
    ) {
        val difference = Calendar.getInstance().getDurationUnit(alarm.openTime)
        when (difference) {
            TimeUnit.MINUTES -> {
                val currentTimeMillis =
                    Calendar.getInstance().timeInMillis - alarm.openTime.timeInMillis
                val timerBaseTime = SystemClock.elapsedRealtime() - currentTimeMillis

                binding.chronometer.base = timerBaseTime
                binding.chronometer.start()
                // Each tick re-checks the unit, so the live counter hands over to static text once
                // the elapsed time leaves MINUTES.
                binding.chronometer.setOnChronometerTickListener {
                    onChronometerTick(alarm, alertHolder, it)
                }
                binding.alarmTimerText.visibility = View.GONE
                binding.chronometer.visibility = View.VISIBLE
                // Returning here keeps the chronometer visible; every other branch falls through
                // to hide it.
                return
            }
            TimeUnit.HOURS, TimeUnit.DAYS -> {
                binding.alarmTimerText.text =
                    viewModel.formatOpenTime(alarm.openTime)
                binding.alarmTimerText.visibility = View.VISIBLE
            }
            else -> {
                binding.alarmTimerText.visibility = View.GONE
            }
        }
        binding.chronometer.visibility = View.GONE
    }

    /**
     * When the unit is no longer MINUTES, this stops ticking and re-runs updateTimer, which then
     * shows the formatted text instead.
     */
    private fun onChronometerTick(
        alarm: Alarm,
        alertHolder: AlarmViewHolder,
        chronometer: Chronometer
    ) {
        val difference = Calendar.getInstance().getDurationUnit(alarm.openTime)
        if (difference != TimeUnit.MINUTES) {
            chronometer.stop()
            updateTimer(alarm, alertHolder)
        }
    }

    private fun refreshMap() {
        mapController.initMap()
    }

    private fun showMapLocation(latitude: Double?, longitude: Double?, title: String) {
        mapController.showLocation(latitude, longitude, title)
    }

    /**
     * Does nothing unless parent.context is a FragmentActivity. Otherwise it adds, rather than
     * replaces, an AlarmDetailsFragment over R.id.full_screen with the alarm id under "ALARM_ID".
     * The back-stack entry lets Back remove it.
     */
    private fun openDetailsScreen() {
        val context = parent.context
        if (context is FragmentActivity) {
            val bundle = Bundle()
            bundle.putInt("ALARM_ID", alarm!!.id)
            val fragment = AlarmDetailsFragment().apply {
                arguments = bundle
            }
            context.supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.full_screen, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Driven by canUnHandleAlarm. When true, it relabels the take action and attaches its click
     * handler; when false, it hides the action entirely.
     */
    private fun updateExpandVisibility(show: Boolean) {
        if (show) {
            onActionBound.invoke(binding.takeAction.root)
            binding.takeAction.root.setOnClickListener { onTakeActionClick(it) }
        } else {
            binding.takeAction.root.visibility = View.GONE
        }
    }

    private fun onTakeActionClick(view: View) {
        // The tap acts on whatever alarm is bound at that moment, not on the one bound when the
        // listener was attached.
        val al = alarm!!
        // HandledBy toggles back to unhandled and Dismissed (open) to handled. Any other status ignores the
        // tap.
        when (al.status) {
            is Resolution.HandledBy -> viewModel.unHandleAlarm(al.id).observe(lifecycleOwner) { }
            is Resolution.Dismissed -> viewModel.handleAlarm(al.id).observe(lifecycleOwner) { }
            else -> return
        }
    }

    /**
     * Taps on ClosedBy or Pending alarms are ignored. Otherwise the tap toggles the expandable
     * view and re-subscribes both LiveData sources on every tap, including when collapsing.
     */
    private fun onMainClick(v: View) {
        if (alarm?.status is Resolution.ClosedBy) return
        if (alarm?.status is Resolution.Pending) return
        binding.alertExpandableView.isVisible = !binding.alertExpandableView.isVisible

        alarm?.let { al ->
            expandLiveData?.removeObserver(expandObserver)
            expandLiveData = viewModel.canUnHandleAlarm(al.id)
            expandLiveData?.observe(lifecycleOwner, expandObserver)

            completeLiveData?.removeObserver(completeObserver)
            completeLiveData = viewModel.canCloseAlarm(al)
            completeLiveData?.observe(lifecycleOwner, completeObserver)

            if (binding.alertExpandableView.isVisible) {

                // The map refresh is only scheduled when the alarm has usable coordinates, using
                // the same zero-or-null rule as bindAlarmStyle.
                if (al.location.latitude != null && al.location.latitude != 0.0 &&
                    al.location.longitude != null && al.location.longitude != 0.0
                ) {

                    // Refresh the map shortly after the expanded view is shown
                    val mapRefreshHandler = Handler()
                    // After 50 ms, restartTimer re-initialises the map through mapController; the
                    // timer itself is left alone. The no-argument Handler posts to the current
                    // thread's Looper, here the UI thread that handled the click.
                    mapRefreshHandler.postDelayed({ restartTimer() }, 50)
                }
            }
        }


    }

    /**
     * Disables the card while closeAlarm runs. LOADING collapses the actions and shows the
     * spinner, and any other status, success or ERROR, hides the spinner and re-enables the card.
     */
    private fun onCompleteClick(v: View) {
        onDetailsClick(v)
        val al = alarm
        binding.cardView.isEnabled = false
        viewModel.closeAlarm(al!!.id).observe(lifecycleOwner, Observer { resource ->
            binding.cardView.isEnabled = false
            if (resource.status == Status.LOADING) {
                binding.alertExpandableView.visibility = View.GONE
                binding.alarmCardLoadingContainer.visibility = View.VISIBLE
            } else {
                binding.cardView.isEnabled = true
                binding.alarmCardLoadingContainer.visibility = View.GONE

                if (resource.status == Status.ERROR) {
                    binding.cardView.isEnabled = true
                }
            }
        })
    }

    /**
     * Driven by canCloseAlarm. It shows the complete action with its icon, label and click
     * handler, or hides it.
     */
    private fun updateCompleteButton(show: Boolean) {
        if (show) {
            binding.closeAction.root.visibility = View.VISIBLE
            binding.closeAction.root.visibility = View.VISIBLE
            binding.closeAction.image.setImageResource(R.drawable.action_complete)
            binding.closeAction.title.text =
                context?.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_COMPLETE)
            binding.closeAction.root.setOnClickListener { onCompleteClick(it) }
        } else {
            binding.closeAction.root.visibility = View.GONE
        }
    }

    /**
     * Builds a tel: URI and hands it to DialerHelper.placeCall. It does nothing when there is no
     * number or the context is null.
     */
    private fun dialPhone(view: View) {
        if (alarm?.phoneNumber != null) {
            if (context != null) {
                val number = Uri.parse("tel:${alarm?.phoneNumber}")
                DialerHelper.placeCall(context, number)
            }
        }
    }

    /**
     * A tap on the warning ribbon opens the same details screen as the details action.
     */
    private fun onHideClick(view: View) {
        openDetailsScreen()
    }

    /**
     * Only refreshes the map; the chronometer is not touched.
     */
    private fun restartTimer () {
        refreshMap()
    }
}
