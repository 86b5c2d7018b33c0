/*
 * Fills one alarm history card and opens the alarm details screen when the card is tapped. bind
 * sets the name, the HH:mm open time, the location row, the deviation ribbon and the tinted icon,
 * then hands off to styleAlarm. styleAlarm sets the header background, text colours, closing
 * label, bottom bar and escalation timer icon. The alarm stored by bind is read later by the click
 * handler to pass its id. Theme colours come from the parent's context, while strings and the
 * green bar colour come from the constructor context.
 */
package app.alarm.history

import alarm.details.AlarmDetailsFragment
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AlarmListViewModel
import app.alarm.AlarmStyles
import app.icons.IconRenderer
import app.model.Alarm
import app.model.Resolution
import app.ui.binding.AlarmHistoryCardviewBinding
import app.ui.util.loadUrlNoPlaceholder
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Locale

class AlarmHistoryViewHolder(
    private val context: Context?,
    private val parent: ViewGroup,
    private val viewModel: AlarmListViewModel,
    private val alarmHistoryCardviewBinding: AlarmHistoryCardviewBinding
) : RecyclerView.ViewHolder(alarmHistoryCardviewBinding.root), KoinComponent {

    /**
     * View references are taken once and reused every time the holder is recycled. Each bind must
     * therefore set every property it changes, or a card keeps values from an earlier alarm.
     */
    private val cardView: CardView = alarmHistoryCardviewBinding.cardView
    private val alarmIcon: ImageView = alarmHistoryCardviewBinding.alarmIcon
    private val alarmText: TextView = alarmHistoryCardviewBinding.alarmText
    private val addressText: TextView = alarmHistoryCardviewBinding.address
    private val locationIcon: ImageView = alarmHistoryCardviewBinding.locationIcon
    private var alarmTimerIcon: ImageView = alarmHistoryCardviewBinding.alarmTimer
    private var chronometer: Chronometer = alarmHistoryCardviewBinding.chronometer
    private var alarmTimerText: TextView = alarmHistoryCardviewBinding.alarmTimerText
    private var alarmTop: LinearLayout = alarmHistoryCardviewBinding.alarmTop
    private var bottomBar: LinearLayout = alarmHistoryCardviewBinding.bottomBar
    private var bottomLabel: TextView = alarmHistoryCardviewBinding.bottomLabel
    private var alarmDateText: TextView = alarmHistoryCardviewBinding.alarmDateText
    private var warningRibbon: View = alarmHistoryCardviewBinding.warningRibbon
    /**
     * The last alarm bound. openAlarmHistory reads it at tap time and sends -1 as the id when it
     * is null.
     */
    private var alarm: Alarm? = null

    @SuppressLint("ResourceType", "SetTextI18n")
    fun bind(alarmToBind: Alarm) {
        this.alarm = alarmToBind
        alarmToBind?.let {
            alarmText.text = it.name

            // openTime is a Calendar. Its Date is formatted on a 24-hour clock, so 2:05 pm shows
            // as "14:05".
            val alarmTimeStamp = it.openTime.time
            val timeString = SimpleDateFormat("HH:mm", Locale.getDefault())
            alarmDateText.text = timeString.format(alarmTimeStamp)

            // Priority alarms get a red gradient header in styleAlarm, so their text and icons
            // switch to white here and there.
            val negativeColor = viewModel.isPriorityAlarm(it)
            if (negativeColor) alarmDateText.setTextColor(Color.WHITE)
            // Both branches set visibility, so a recycled card shows the location row again after
            // an alarm without one.
            if (it.location.name.isEmpty()) {
                addressText.visibility = View.GONE
                locationIcon.visibility = View.GONE
            } else {
                addressText.text = it.location.name
                // styleAlarm redraws this pin afterwards, in white or in the theme text colour, so
                // that later bitmap is the one that stays.
                locationIcon.setImageBitmap(IconRenderer.createPinBitmap(if (negativeColor) Color.WHITE else Color.BLACK))
                addressText.visibility = View.VISIBLE
                locationIcon.visibility = View.VISIBLE
            }

            // The listener is set again on every bind. It receives the holder, not the alarm, so
            // the id is read from the alarm field when the tap happens.
            cardView.setOnClickListener {
                openAlarmHistory(this, it)
            }

            warningRibbon.visibility = if (alarm?.hasBeenDeviated == true) View.VISIBLE else View.GONE

            alarmIcon.loadUrlNoPlaceholder(it.iconUrl)
            // With resolveRefs set to true, typedValue.data ends up holding the resolved colour
            // used as the icon tint. The boolean result of resolveAttribute is ignored.
            val typedValue = TypedValue()
            (if (negativeColor) {
                parent.context.theme.resolveAttribute(R.attr.alarm_icon_negative_color, typedValue, true)
            } else {
                parent.context.theme.resolveAttribute(R.attr.alarm_icon_color, typedValue, true)
            })
            alarmIcon.setColorFilter(typedValue.data)

            styleAlarm(this, it)
        }
    }

    /**
     * In every call shown, holder is this same instance.
     */
    private fun styleAlarm(holder: AlarmHistoryViewHolder, alarm: Alarm) {
        val alarm_top_backgroundColor = TypedValue()
        // Both theme colours are resolved up front, but they are used only in the non-priority
        // branch.
        parent.context.theme.resolveAttribute(R.attr.card_details_backgroundColor, alarm_top_backgroundColor, true)

        val textColor = TypedValue()
        parent.context.theme.resolveAttribute(R.attr.textColor, textColor, true)

        // Priority header: a left-to-right gradient from dark red to bright red, with white text
        // and a white pin.
        if (viewModel.isPriorityAlarm(alarm)) {
            val gd = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(IconRenderer.colorDarkRed, IconRenderer.colorBrightRed)
            )
            holder.alarmTop.background = gd
            holder.alarmText.setTextColor(Color.WHITE)
            holder.addressText.setTextColor(Color.WHITE)
            holder.locationIcon.setImageBitmap(
                IconRenderer.createPinBitmap(Color.WHITE)
            )
        } else {
            holder.alarmTop.setBackgroundColor(alarm_top_backgroundColor.data)
            holder.alarmText.setTextColor(textColor.data)
            holder.addressText.setTextColor(textColor.data)
            holder.locationIcon.setImageBitmap(
                IconRenderer.createPinBitmap(textColor.data)
            )
        }

        // Closed alarms with an empty closer name fall back to the "unknown" text. Other
        // non-pending statuses clear bottomLabel so a recycled card drops an earlier bind's text.
        when (val resolution = alarm.status) {
            is Resolution.ClosedBy -> if (context != null) {
                // This runs only when context is non-null. Otherwise bottomLabel is not touched in
                // this branch.
                var closedByName = resolution.closedBy.name
                if (closedByName.isEmpty()) {
                    closedByName = context.getString(R.string.TRANSLATION_NEWAPP_ALARM_COMPLETED_BY_UNKNOWN)
                }
                // The closer's name, or the "unknown" text, is put into the translated "completed
                // by" template.
                holder.bottomLabel.text = String.format(
                    context.getString(R.string.TRANSLATION_NEWAPP_ALARM_COMPLETED_BY),
                    closedByName
                )
            }
            is Resolution.Pending ->
                holder.bottomLabel.text = context?.getString(R.string.TYPE_ALARM_EVENT_CLOSE_AUTO)
            else -> holder.bottomLabel.text = ""
        }

        // Every history card hides and stops its chronometer, so a recycled view never shows a
        // running timer.
        holder.chronometer.visibility = View.GONE
        holder.chronometer.stop()

        // All history cards get the same green bottom bar. A non-null context is required here,
        // because the !! throws otherwise. After this line, context is known to be non-null for
        // the calls below.
        holder.bottomBar.setBackgroundColor(AlarmStyles.getGreenColor(context!!))

        val textColorNegative = TypedValue()
        val theme = parent.context.theme

        // The negative text colour is applied to the bottom label and to the time text. It
        // replaces the white that bind may have set.
        theme.resolveAttribute(R.attr.textColorNegative, textColorNegative, true)
        holder.bottomLabel.setTextColor(textColorNegative.data)
        holder.alarmDateText.setTextColor(textColorNegative.data)

        // The outline colour depends on the escalation level. The level is also passed as a float
        // to the bitmap renderer, drawn over the button background colour.
        val alarmTimerColor =
            AlarmStyles.getEscalationColor(alarm.escalationLevel)
        val alarmTimerBackgroundColor = context.resolveThemeAttribute(R.attr.alarm_button_backgroundColor)
        val alarmTimerBitmap = IconRenderer.createOutlineBitmap(
            alarmTimerColor,
            alarm.escalationLevel.toFloat(),
            alarmTimerBackgroundColor
        )

        // The duration string is shown exactly as the model provides it, and the timer text is
        // always made visible.
        holder.alarmTimerText.text = alarm.duration
        holder.alarmTimerText.visibility = View.VISIBLE
        holder.alarmTimerIcon.setImageBitmap(alarmTimerBitmap)
    }

    companion object {
        @android.annotation.SuppressLint("NewApi")
        private fun openAlarmHistory(holder: AlarmHistoryViewHolder, v: View) {
            val context = holder.parent.context
            if (context is FragmentActivity) {
                val args = Bundle().apply {
                    putInt("ALARM_ID", holder.alarm?.id ?: -1)
                    putBoolean("ALARM_HISTORY", true)
                }

                val localFragment = AlarmDetailsFragment().apply {
                    arguments = args
                }

                val fragmentTransact = context.supportFragmentManager
                val transaction = fragmentTransact.beginTransaction()
                // fade transition
                transaction.setTransition(4099)
                transaction.add(
                    R.id.full_screen,
                    localFragment,
                ).addToBackStack(null).commit()
            }
        }
    }
}
