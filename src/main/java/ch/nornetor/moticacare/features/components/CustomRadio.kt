/*
 * Radio item that inflates contact_radio into itself and, whenever its selected state is set,
 * recolours the radio_text label and passes the same state to radio_icon.
 */
package ch.nornetor.moticacare.features.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R

class CustomRadio(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.contact_radio, this, true)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Selected text takes the theme's radio_active_textColor attribute, and unselected text
        // takes the fixed gray colour resource.
        val textColor = if (selected) context.resolveThemeAttribute(R.attr.radio_active_textColor) else ContextCompat.getColor(context, R.color.gray)
        findViewById<TextView>(R.id.radio_text).setTextColor(textColor)
        findViewById<View>(R.id.radio_icon).isSelected = selected
    }

}
