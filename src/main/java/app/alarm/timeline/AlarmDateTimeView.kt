/*
 * A single date label row for the alarm timeline. The constructor inflates the bound layout into
 * the view itself. attachWithDate then sets the date text, adds the view to the given parent and
 * gives it 5dp margins on both sides.
 */
package app.alarm.timeline

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.binding.AlarmTimelineDateBinding

class AlarmDateTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var alarmDateTimeLineBinding: AlarmTimelineDateBinding

    init {
        alarmDateTimeLineBinding = AlarmTimelineDateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun attachWithDate(parentView: ViewGroup, date: String) {
        alarmDateTimeLineBinding.dateText.text = date
        parentView.addView(this)
        // The layout params exist only after addView, so this must follow it, and the cast
        // succeeds only when the parent creates LinearLayout.LayoutParams.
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
}
