/*
 * Builds one alarm event row for a vertical timeline and an optional full-screen popup that lists
 * who was notified. bindEvent fills the row's time, title and recipient count, tints the icon by
 * alarm state and adds the row to a parent. It also sets a click listener that opens the popup,
 * but only when the event has recipients. The popup reuses this row's subtext and the same
 * state-to-style mapping for its header gradient. offsetTopHalfHeight and offsetBottomHalfHeight
 * trim the connecting vertical line after layout. setColor overrides every colour at once, so it
 * must run after bindEvent to win over the state tint.
 */
package app.alarm.timeline

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import app.alarm.AlarmStyles
import app.model.AlarmEvent
import app.model.AlarmState
import app.ui.binding.AlarmTimelineBinding
import app.ui.binding.RecipientNameBinding
import app.ui.binding.RecipientsBinding
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Locale

class AlarmTimelineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    companion object {

        /**
         * Shared by rows and popups alike, this gives 24-hour times such as 07:05. Locale.ROOT
         * keeps the digits independent of the device locale.
         */
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)

    }

    private lateinit var alarmTimelineBinding: AlarmTimelineBinding

    init {
        alarmTimelineBinding = AlarmTimelineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The row is added first because the LinearLayout.LayoutParams cast only works once a
     * LinearLayout parent has assigned them. The 5dp is converted to pixels for the current screen
     * density.
     */
    private fun attachToParent(parentView: ViewGroup) {
        parentView.addView(this)

        val layoutParams = layoutParams as LinearLayout.LayoutParams
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            context.resources.displayMetrics
        ).toInt()
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        setLayoutParams(layoutParams)
    }

    /**
     * The popup fills the screen. Its root view acts as a backdrop that dismisses on tap, while
     * the card inside shows the event name, recipient count, time and one line per notified staff
     * member.
     */
    private fun showRecipientsPopup(timelineView: AlarmTimelineItemView, alarmEvent: AlarmEvent, view: View) {
        val popupView = View.inflate(timelineView.context, R.layout.alarm_recipients_cardview, null)
        val recipientsBinding = RecipientsBinding.bind(popupView)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // An empty ColorDrawable is a transparent background. Together with outside-touchable and
        // focusable, it lets taps outside and the back key close the window.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupView?.run {
            recipientsBinding.title.text = alarmEvent.name
            // Copies the recipient count text that bindEvent already wrote into the row, for
            // example the formatted "other" string for 3 recipients.
            recipientsBinding.subtitle.text = timelineView.alarmTimelineBinding.subtext.text
            recipientsBinding.time.text = timeFormat.format(alarmEvent.timestamp)
            val topBar = recipientsBinding.topBar
            timelineView.applyBackground(topBar, alarmEvent.type)

            setOnClickListener { x ->
                dismissPopup(popupWindow, x)
            }
            // The empty listener consumes taps on the card, so they never reach the root's dismiss
            // listener and the popup stays open.
            recipientsBinding.recipientsCard.setOnClickListener { }
            for (legacy in alarmEvent.notificationLegacies) {
                val linearView = View.inflate(timelineView.context, R.layout.alarm_recipients_line, null) as LinearLayout
                val lineBinding = RecipientNameBinding.bind(linearView)
                lineBinding.recipientName.text = legacy.staffName
                recipientsBinding.recipientsList.addView(linearView)
                // The row was inflated with a null root, so these layout params are the ones
                // created by addView to recipientsList. They are overwritten to give each name a
                // 35dp full-width line.
                val layoutParams = linearView.layoutParams
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    35f,
                    timelineView.resources.displayMetrics
                ).toInt()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                linearView.layoutParams = layoutParams
            }
        }

        popupWindow.showAtLocation(timelineView, Gravity.CENTER, 0, 0)
    }

    private fun dismissPopup(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
    }

    /**
     * Escalated alarms take the colour for their level. Unknown, Pending and Moved use the level 0
     * escalation colour, Handled uses the default colour, and any other state is green.
     */
    private fun tintIcon(view: ImageView, state: AlarmState) {
        view.setColorFilter(
            when (state) {
                is AlarmState.Unknown, is AlarmState.Pending, is AlarmState.Moved -> AlarmStyles.getEscalationColor(0)
                is AlarmState.Escalated -> AlarmStyles.getEscalationColor(state.level)
                is AlarmState.Handled -> AlarmStyles.getDefaultColor()
                else -> AlarmStyles.getGreenColor(context)
            }
        )
    }

    /**
     * Picks the popup header gradient with the same grouping as tintIcon, except that Cancelled,
     * Closed, Dismissed, Expired and Reopened share the primary gradient. Unlisted states fall
     * back to the level 0 escalation gradient.
     */
    private fun applyBackground(view: View, state: AlarmState) {
        val gradientDrawable: GradientDrawable = when (state) {
                is AlarmState.Unknown, is AlarmState.Pending, is AlarmState.Moved, -> AlarmStyles.createEscalationGradient(0)
                is AlarmState.Escalated -> AlarmStyles.createEscalationGradient(state.level)
                is AlarmState.Handled -> AlarmStyles.createSecondaryGradient()
                is AlarmState.Cancelled, is AlarmState.Closed, is AlarmState.Dismissed, is AlarmState.Expired,
                is AlarmState.Reopened -> AlarmStyles.createPrimaryGradient()
                else -> AlarmStyles.createEscalationGradient(0)
            }
        view.background = gradientDrawable
    }

    fun bindEvent(alarmEvent: AlarmEvent, parentView: ViewGroup) {
        alarmTimelineBinding.date.text = timeFormat.format(alarmEvent.timestamp)

        var str = alarmEvent.name
        // Only pending events show their location, so a name and location become "Name
        // (Location)". Other states show the bare name.
        if (alarmEvent.type is AlarmState.Pending && alarmEvent.location != null) {
            str += " (" + alarmEvent.location + ")"
        }
        alarmTimelineBinding.text.text = str

        val notificationLegacies = alarmEvent.notificationLegacies
        // With no recipients, the subtext visibility is left as the layout or an earlier call set
        // it, and no popup listener is installed.
        if (notificationLegacies.isNotEmpty()) {
            alarmTimelineBinding.subtext.visibility = VISIBLE
            val count = notificationLegacies.size
            // Chooses the singular or plural resource by count, and both are formatted with the
            // count. For example, 1 picks the ONE string and 4 picks the OTHER string with 4
            // inserted.
            str = if (count == 1) {
                val string = context.getString(R.string.TRANSLATION_NEWAPP_ALARM_HISTORY_RECIPIENTS_ONE)
                String.format(string, count)
            } else `run` {
                val string = context.getString(R.string.TRANSLATION_NEWAPP_ALARM_HISTORY_RECIPIENTS_OTHER)
                String.format(string, count)
            }
            alarmTimelineBinding.subtext.text = str
            val timelineView = this
            setOnClickListener { view ->
                showRecipientsPopup(timelineView, alarmEvent, view)
            }
        }
        tintIcon(alarmTimelineBinding.icon, alarmEvent.type)
        attachToParent(parentView)
    }

    /**
     * Height is known only after a layout pass, so the change waits for the next global layout and
     * removes the listener so it runs once. A row 80px high gets a 40px top margin, which starts
     * the line at the row's vertical middle.
     */
    fun offsetTopHalfHeight() {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val params = alarmTimelineBinding.verticalLine.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = height / 2
                        alarmTimelineBinding.verticalLine.layoutParams = params
                    }
                }
            )
        }
    }

    /**
     * Mirrors offsetTopHalfHeight for the bottom margin, so the line stops at the row's vertical
     * middle after the next layout.
     */
    fun offsetBottomHalfHeight() {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val params = alarmTimelineBinding.verticalLine.layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = height / 2
                        alarmTimelineBinding.verticalLine.layoutParams = params
                    }
                }
            )
        }
    }

    /**
     * The icon filter set here replaces the state tint from bindEvent, which is why the call order
     * matters.
     */
    fun setColor(color: Int) {
        alarmTimelineBinding.date.setTextColor(color)
        alarmTimelineBinding.text.setTextColor(color)
        alarmTimelineBinding.subtext.setTextColor(color)
        alarmTimelineBinding.verticalLine.setBackgroundColor(color)
        alarmTimelineBinding.icon.setColorFilter(color)
    }
}
