/*
 * Sets a title and badge colour on an inflated label layout and then attaches the view to a parent
 * with 5 dp horizontal margins; addToParent must be called before the margins exist, because the
 * layout params come from the parent.
 */
package app.alarm.timeline

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.binding.ComponentLabelBinding

class LabelledCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflates straight into this view (attachToRoot true), so the binding's root is this
     * RelativeLayout.
     */
    private val binding = ComponentLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun addToParent(parentView: ViewGroup, label: String, color: Int) {
        binding.title.text = label
        binding.badge.setCardBackgroundColor(color)

        // The parent assigns layoutParams during addView, so the cast below only works after this
        // call and only if the parent produces LinearLayout.LayoutParams; otherwise it throws
        // ClassCastException.
        parentView.addView(this)
        val marginParams = this.layoutParams as LinearLayout.LayoutParams
        // 5 dp converted to whole pixels, e.g. density 2.0 gives 10 px.
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            context.resources.displayMetrics
        ).toInt()
        marginParams.marginStart = margin
        marginParams.marginEnd = margin
        this.layoutParams = marginParams
    }
}
