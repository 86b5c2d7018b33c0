/*
 * Builds the detail screen for one alarm: a colored status header with a timer, contact and
 * location info, an optional map, action cards, and an event timeline grouped by day.
 * onViewCreated calls loadAlarm, which reads the alarm id from the arguments and observes
 * view-model LiveData. Each successful result is passed to bindAlarmDetails and bindTimeline.
 * loadAlarm sets showingHistory before any result arrives, and both bind methods read it: in
 * history mode the header shows a fixed elapsed-time text instead of a running timer. For open or
 * handled alarms, bindAlarmDetails calls bindTimer and bindActionCard, and onTimerTick switches
 * the timer between its live and static forms.
 */
package alarm.details

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.alarm.AlarmListViewModel
import app.alarm.AlarmStyles
import app.alarm.timeline.AlarmDateTimeView
import app.alarm.timeline.AlarmTimelineItemView
import app.alarm.timeline.MapController
import app.call2.DialerHelper
import app.core.Resource
import app.core.Status
import app.icons.IconRenderer
import app.model.Alarm
import app.model.AlarmState
import app.model.Resolution
import app.repository.AppPreferences
import app.search.FileLogger
import app.ui.binding.AlarmDetailsBinding
import app.ui.util.formatCalendarDuration
import app.ui.util.formatDuration
import app.ui.util.getDurationUnit
import app.ui.util.loadUrl
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Every bind method uses the binding, so each one depends on onCreateView having run first.
 */
class AlarmDetailsFragment : Fragment() {

    /**
     * Every LiveData the screen observes comes from this view model.
     */
    private val alarmViewModel: AlarmListViewModel by viewModel()
    /**
     * Supplies only the language that bindTimeline uses to choose its date-format locale.
     */
    private val repository: AppPreferences by inject()

    /**
     * loadAlarm sets this to true when the arguments contain ALARM_HISTORY. bindAlarmDetails and
     * bindTimeline read it afterwards.
     */
    private var showingHistory = false

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alarmDetailsBinding: AlarmDetailsBinding
    /**
     * Sets up the phone, take/cancel and close cards for the given alarm. Each call adds new
     * observers scoped to viewLifecycleOwner, so one call happens for each delivered alarm.
     */
    private fun bindActionCard(alarm: Alarm) {

        // Greys out a tapped card: gray background at alpha 40 of 255, with a black icon and
        // title.
        val changeActionUI: (View) -> Unit = {
            it.findViewById<CardView>(R.id.action_card_view).setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.middleGray))
            it.findViewById<CardView>(R.id.action_card_view).background.alpha = 40
            it.findViewById<ImageView>(R.id.image).setColorFilter(Color.BLACK)
            it.findViewById<TextView>(R.id.title).setTextColor(Color.BLACK)
        }

        // The label depends on the status captured when the card was bound. HandledBy shows
        // "cancel"; every other status shows "handle".
        val updateActionView: (View) -> Unit = {
            val textView = it.findViewById<TextView>(R.id.title)

            if (alarm.status is Resolution.HandledBy) {
                it.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.action_care_cancel)
                textView.text = getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_CANCEL)
            } else {
                it.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.action_take)
                textView.text = getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_HANDLE)
            }
        }


        // The phone card appears only when a number exists. Without one it is hidden, not left
        // empty.
        if (alarm.phoneNumber != null) {
            alarmDetailsBinding.phoneAction.image.setImageResource(R.drawable.action_phone)
            alarmDetailsBinding.phoneAction.title.text = getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)

            alarmDetailsBinding.phoneAction.root.setOnClickListener {
                dialContact(alarm)
            }
        } else {
            alarmDetailsBinding.phoneAction.root.visibility = View.GONE
        }

        // Shared by the handle and unhandle calls. A toast appears only for ERROR; null and all
        // other statuses are ignored.
        val showError = Observer<Resource<Alarm>?> { result ->
            result?.let {
                if (it.status == Status.ERROR) {
                    Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_LOADING_FAILED), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The take card is shown and made clickable only when canUnHandleAlarm emits true; on
        // false it is hidden.
        alarmViewModel.canUnHandleAlarm(alarm.id).observe(viewLifecycleOwner, Observer {
            if (it!!) {
                updateActionView(alarmDetailsBinding.takeAction.root)
                alarmDetailsBinding.takeAction.root.setOnClickListener {

                    // Uses the status captured at bind time: HandledBy unhandles and Dismissed
                    // handles. For any other status the tap does nothing.
                    when(alarm.status) {
                        is Resolution.HandledBy -> {
                            alarmViewModel.unHandleAlarm(alarm.id).observe(viewLifecycleOwner, showError)
                        }
                        is Resolution.Dismissed -> {
                            alarmViewModel.handleAlarm(alarm.id).observe(viewLifecycleOwner, showError)
                        }
                        else -> Unit
                    }
                }
            } else {
                alarmDetailsBinding.takeAction.root.visibility = View.GONE
            }
        })


        // The close card is visible only while canCloseAlarm emits true.
        alarmViewModel.canCloseAlarm(alarm).observe(viewLifecycleOwner, Observer {
            if (it!!) {
                alarmDetailsBinding.closeAction.root.visibility = View.VISIBLE
                alarmDetailsBinding.closeAction.image.setImageResource(R.drawable.action_complete)
                alarmDetailsBinding.closeAction.title.text = getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_COMPLETE)
                // The card stays disabled until closeAlarm reports SUCCESS or ERROR. This blocks
                // repeated taps; any other status leaves it disabled.
                alarmDetailsBinding.closeAction.root.setOnClickListener { view ->
                    view.isEnabled = false
                    changeActionUI(view)
                    alarmViewModel.closeAlarm(alarm.id).observe(viewLifecycleOwner, Observer { value ->
                        if (value.status == Status.SUCCESS || value.status == Status.ERROR) {
                            view.isEnabled = true
                        }
                        if (value.status == Status.ERROR) {
                            Toast.makeText(context, getString(R.string.TRANSLATION_NEWAPP_LOADING_FAILED), Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            } else {
                alarmDetailsBinding.closeAction.root.visibility = View.GONE
            }
        })
    }

    /**
     * Builds a tel: URI from the stored number, so 12345 becomes "tel:12345". Nothing happens if
     * the fragment is detached and has no context.
     */
    private fun dialContact(alarm: Alarm) {
        context?.let {
            val phoneNumber = "tel:${alarm.phoneNumber}"
            DialerHelper.placeCall(it, Uri.parse(phoneNumber))
        }
    }

    private fun bindAlarmDetails(alarm: Alarm) {
        alarmDetailsBinding.alarmTitle.text = alarm.name

        // Alarm types listed in noContactStatusIds hide the contact icon. Other types show the
        // picture URL, or a round default avatar when the URL is null or empty.
        if (alarm.type in noContactStatusIds) {
            alarmDetailsBinding.contactIcon.visibility = View.GONE
        } else {
            alarmDetailsBinding.contactIcon.visibility = View.VISIBLE
            if (!alarm.sourcePersonPictureUrl.isNullOrEmpty()) {
                alarmDetailsBinding.contactIcon.loadUrl(alarm.sourcePersonPictureUrl!!)
            } else {
                setDefaultAvatar()
            }
        }

        // select status color
        val timerBackgroundColor = resolveThemeAttribute(requireContext(), R.attr.alarm_button_backgroundColor)
        // Both values are assigned exactly once in each branch of the when below, which lets them
        // stay val.
        val backgroundGradient: GradientDrawable
        val timerIcon: Bitmap?

        when (alarm.status) {
            is Resolution.ClosedBy, is Resolution.Pending -> {
                // Closed and pending alarms: history mode shows an outline icon in the escalation
                // color. The live view shows a check icon and hides and stops the timer views. The
                // action bar is hidden in both cases.
                if (showingHistory) {
                    timerIcon = IconRenderer.createOutlineBitmap(
                        AlarmStyles.getEscalationColor(alarm.escalationLevel),
                        alarm.escalationLevel.toFloat(),
                        timerBackgroundColor
                    )
                } else {
                    val levelColor = AlarmStyles.getEscalationColor(alarm.escalationLevel)
                    timerIcon = IconRenderer.createCheckBitmap(
                        alarm.escalationLevel.toFloat(),
                        levelColor,
                        timerBackgroundColor
                    )

                    alarmDetailsBinding.alarmTimerText.visibility = View.GONE
                    alarmDetailsBinding.chronometer.visibility = View.GONE
                    alarmDetailsBinding.chronometer.stop()
                }

                backgroundGradient = AlarmStyles.createPrimaryGradient()
                alarmDetailsBinding.alarmIcon.setColorFilter(AlarmStyles.getGreenColor(requireContext()))
                alarmDetailsBinding.actionBar.visibility = View.GONE
            }
            is Resolution.HandledBy -> {
                // Handled alarms keep a running timer but use the secondary gradient and the
                // default color instead of the escalation color.
                bindTimer(alarm, alarmDetailsBinding.chronometer, alarmDetailsBinding.alarmTimerText)
                backgroundGradient = AlarmStyles.createSecondaryGradient()
                alarmDetailsBinding.alarmIcon.setColorFilter(AlarmStyles.getDefaultColor())

                timerIcon = IconRenderer.createOutlineBitmap(AlarmStyles.getDefaultColor(), alarm.escalationLevel.toFloat(), timerBackgroundColor)

                bindActionCard(alarm)
            }
            else -> {
                // Any other status gets escalation-colored styling. The take card is forced
                // visible here, but the canUnHandleAlarm observer in bindActionCard may hide it
                // again later.
                bindTimer(alarm, alarmDetailsBinding.chronometer, alarmDetailsBinding.alarmTimerText)
                val levelColor = AlarmStyles.getEscalationColor(alarm.escalationLevel)
                backgroundGradient = AlarmStyles.createEscalationGradient(alarm.escalationLevel)

                alarmDetailsBinding.alarmIcon.setColorFilter(AlarmStyles.getEscalationColor(alarm.escalationLevel))

                timerIcon = IconRenderer.createOutlineBitmap(
                    levelColor,
                    alarm.escalationLevel.toFloat(),
                    timerBackgroundColor
                )

                bindActionCard(alarm)
                alarmDetailsBinding.takeAction.root.visibility = View.VISIBLE
            }
        }

        // The status bar's color is always set from this gradient, whichever branch above ran.
        alarmDetailsBinding.statusBar.background = backgroundGradient

        // Priority alarms replace the header background with the level-3 escalation gradient,
        // whatever their own level is.
        if (alarmViewModel.isPriorityAlarm(alarm)) {
            alarmDetailsBinding.headerArea.background = AlarmStyles.createEscalationGradient(3)
        }


        alarmDetailsBinding.alarmIcon.loadUrlNoPlaceholder(alarm.iconUrl)
        alarmDetailsBinding.alarmTimer.setImageBitmap(timerIcon)
        alarmDetailsBinding.alarmTypeText.text = alarm.typeName


        // A non-empty location name wins. Otherwise the last non-null event location is used; for
        // example, events with locations null, "A" and "B" give "B". The result is null when there
        // are no events or none has a location.
        fun getLocation(alarm: Alarm) : String? {
            var outCoordinate: String? = null

            if (alarm.location.name.isNotEmpty()) {
                outCoordinate = alarm.location.name
            } else {
                val locationEvents = alarm.events?.mapNotNull { event -> event.location }
                outCoordinate = locationEvents?.lastOrNull()
            }

            return outCoordinate
        }

        // The map label is shown only when getLocation found some text; otherwise its icon is
        // hidden.
        getLocation(alarm)?.let {
            alarmDetailsBinding.contactMapIcon.visibility = View.VISIBLE
            alarmDetailsBinding.contactMapLocation.text = it
        } ?: run {
            alarmDetailsBinding.contactMapIcon.visibility = View.GONE
        }

        val coordinate = alarm.location
        // Both coordinates must be non-null and non-zero. A latitude of exactly 0.0 therefore
        // hides the map, just like a missing one.
        if (coordinate.latitude != null && coordinate.latitude != 0.0 && coordinate.longitude != null && coordinate.longitude != 0.0) {
            alarmDetailsBinding.alertMapView.visibility = View.VISIBLE

            MapController(alarmDetailsBinding.alertMapView).apply {
                showLocation(coordinate.latitude, coordinate.longitude, coordinate.name)
                initMap()
            }
        } else {

            // Converts 25 dp to pixels using screen density; at density 2.0 this gives 50 px of
            // bottom padding for the header when no map is shown.
            val dimensionBottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()

            alarmDetailsBinding.headerArea.apply {
                setPadding(0, 0, 0, dimensionBottomMargin)
                requestLayout()
            }
        }
    }

    /**
     * Removes all views first, so a repeated LiveData emission rebuilds the timeline instead of
     * adding duplicate rows.
     */
    private fun bindTimeline(alarm: Alarm) {
        alarmDetailsBinding.timelineArea.removeAllViews()

        if (showingHistory) {
            // In history mode the elapsed text is set before the early return, so it appears even
            // when there are no events.
            bindElapsedText(alarm, alarmDetailsBinding.alarmTimerText)
        }

        val alarmEvents = alarm.events

        if (alarmEvents.isNullOrEmpty()) {
            return
        }

        // Only the first part of the pair from getSeparatedLocale is used, as the language code
        // for Locale.
        val code = alarmViewModel.getSeparatedLocale(repository.language).first

        // Days are compared as formatted LONG strings, so two events get the same header exactly
        // when they format to the same text in this locale.
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale(code))
        var lastDay = ""

        try {
            // The first header uses the first event's day. The loop below adds another header each
            // time an event's day differs from the last header shown.
            lastDay = dateFormat.format(alarmEvents.firstOrNull()?.timestamp?.time)
        } catch (parseEx: Exception) {
            FileLogger.instance.logExceptions("[AlarmDetailsFragment::setAlarmDetail] Couldn't parse last day : ${parseEx.message}")
        }

        // Capitalizes only the first character, so a month name that the locale writes in
        // lowercase starts with an uppercase letter.
        val dateHeader = "${lastDay.substring(0, 1).uppercase()}${lastDay.substring(1)}"

        AlarmDateTimeView(alarmDetailsBinding.timelineArea.context).attachWithDate(alarmDetailsBinding.timelineArea, dateHeader)

        // The first event's day equals lastDay, so it never adds a second header under the one
        // above.
        alarmEvents.forEachIndexed { index, event ->
            val day =  dateFormat.format(event.timestamp.time)

            if (day != lastDay) {
                lastDay = day
                "${day.substring(0, 1).uppercase()}${day.substring(1)}".also { dateText ->
                    AlarmDateTimeView(alarmDetailsBinding.timelineArea.context).attachWithDate(alarmDetailsBinding.timelineArea, dateText)
                }
            }

            // Timeline rows are added only while the fragment still has a context.
            context?.run {
                AlarmTimelineItemView(alarmDetailsBinding.timelineArea.context).apply {
                    bindEvent(event, alarmDetailsBinding.timelineArea)

                    // The first row is offset at the top and the last at the bottom. With a single
                    // event, index 0 matches the first branch only, so no bottom offset is
                    // applied.
                    when (index) {
                        0 -> offsetTopHalfHeight()
                        alarmEvents.size - 1 -> offsetBottomHalfHeight()
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Both times start as "now". Because forEach overwrites them, the last closed event and the
     * last Pending event win. Without a closed event the span runs to the present; for example,
     * pending at 10:00 and closed at 10:45 gives 2,700,000 ms.
     */
    private fun bindElapsedText(alarm: Alarm, alarmElapsedTextView: TextView) {
        var closedAt = Date()
        var openAt = Date()

        alarm.events?.forEach { alarmEvent ->

            if (alarmEvent.type.isClosed()) {
                closedAt = alarmEvent.timestamp
            }

            when (alarmEvent.type) {
                is AlarmState.Pending -> {
                    openAt = alarmEvent.timestamp
                }
                else -> Unit
            }
        }

        openAt.let {
            closedAt.run {
                val diff = time - it.time
                context?.let { formatDuration(it, diff) }?.also { duration ->
                    alarmElapsedTextView.text = duration
                }
            }
        }
        // The text view becomes visible even when the context was null and no duration text was
        // written.
        alarmElapsedTextView.visibility = View.VISIBLE
    }

    /**
     * Chooses the display from the unit that getDurationUnit reports for openTime relative to now.
     * HOURS and DAYS show a static text. MINUTES runs the chronometer and returns early so it
     * stays visible. Any other unit hides both views.
     */
    private fun bindTimer(alarm: Alarm, alarmChronometer: Chronometer, alarmTimerText: TextView) {
        when (Calendar.getInstance().getDurationUnit(alarm.openTime)) {
            TimeUnit.HOURS, TimeUnit.DAYS -> {
                context?.also {
                    alarmTimerText.text = Calendar.getInstance().formatCalendarDuration(it, alarm.openTime)
                }
                alarmTimerText.visibility = View.VISIBLE
            }
            TimeUnit.MINUTES -> {
                val elapsedRealtime = Calendar.getInstance().timeInMillis - alarm.openTime.timeInMillis
                // The chronometer shows elapsedRealtime minus base, so moving the base back makes
                // it start at the elapsed time. An alarm opened five minutes ago gets base = now −
                // 300,000 ms and shows 05:00.
                alarmChronometer.base = SystemClock.elapsedRealtime() - elapsedRealtime
                alarmChronometer.start()
                // The unit is checked again on every tick, so the display can leave minute mode
                // while the screen is open.
                alarmChronometer.setOnChronometerTickListener { onTimerTick(alarm, alarmChronometer, alarmTimerText) }
                alarmTimerText.visibility = View.GONE
                alarmChronometer.visibility = View.VISIBLE
                return
            }
            else -> alarmTimerText.visibility = View.GONE
        }
        alarmChronometer.visibility = View.GONE
    }

    /**
     * Does nothing while the unit is still MINUTES. Once it changes, the chronometer is stopped
     * and bindTimer switches to the static text, which does not restart the chronometer.
     */
    private fun onTimerTick(alarm: Alarm, alarmChronometer: Chronometer, alarmTimerText: TextView) {
        when (Calendar.getInstance().getDurationUnit(alarm.openTime)) {
            TimeUnit.MINUTES -> return
            else -> {
                alarmChronometer.stop()
                bindTimer(alarm, alarmChronometer, alarmTimerText)
            }
        }
    }

    private fun setDefaultAvatar() {

        val srcBitmap = BitmapFactory.decodeResource(resources, R.drawable.default_user_icon)
        RoundedBitmapDrawableFactory.create(resources, srcBitmap).let {
            // Half the larger side becomes the corner radius, which turns a square bitmap into a
            // circle; a 96×96 bitmap gets radius 48.
            it.cornerRadius = max(srcBitmap.width, srcBitmap.height) / 2.0f
            alarmDetailsBinding.contactIcon.setImageDrawable(it)
        }
    }

    /**
     * Only null arguments skip loading; Bundle.getInt returns 0 when ALARM_ID is absent. The live
     * view loads one source and binds both parts on SUCCESS. The history view observes two
     * sources: the timeline is rebuilt whenever data is non-null, whatever its status, and the
     * details are bound only on SUCCESS. Their order of arrival is not fixed.
     */
    private fun loadAlarm() {
        arguments?.getInt("ALARM_ID")?.let { alarmId ->
            if (arguments?.containsKey("ALARM_HISTORY") == false) {
                showingHistory = false
                alarmViewModel.getAlarmDetail(alarmId).observe(viewLifecycleOwner,  Observer {
                    if (it.status == Status.SUCCESS) {
                        bindAlarmDetails(it.data!!)
                        bindTimeline(it.data!!)
                    }
                })
            } else {
                showingHistory = true
                alarmViewModel.getAlarmDetail(alarmId, false).observe(viewLifecycleOwner,  Observer {
                    if (it.data != null) {
                        bindTimeline(it.data!!)
                    }
                })

                alarmViewModel.getAlarm(alarmId, false).observe(viewLifecycleOwner,  Observer {
                    if (it.status == Status.SUCCESS) {
                        if (it.data != null) {
                            bindAlarmDetails(it.data!!)
                        }
                    }
                })
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        alarmDetailsBinding = AlarmDetailsBinding.inflate(inflater, container, false)
        return alarmDetailsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to the view's lifecycle, so the alarm is loaded once the view exists.
        loadAlarm()

        // Pops the back stack of the parent fragment manager, which returns to the previous
        // screen.
        alarmDetailsBinding.backIcon.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }
    companion object {
        /**
         * Alarm type ids compared with alarm.type in bindAlarmDetails; matching types hide the
         * contact icon. The 22 entries are searched linearly.
         */
        private val noContactStatusIds: List<Int> = listOf(
                2546, 2515, 2516, 2535, 2508, 2509, 2510, 2511, 2512,
                2513, 2514, 2518, 2521, 2545, 2537, 2524, 2539, 2527, 2544, 2529, 2530, 2531)
    }
}
