/*
 * Shows the alarm entry of the navigation bar as one image view whose bitmap IconRenderer draws.
 * The constructor inflates the layout into this view and draws a neutral emblem. setAlertIcon
 * later replaces that bitmap with one built from the alarm state.
 */
package ch.nornetor.moticacare.features.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import app.alarm.AlarmStyles
import app.icons.IconRenderer
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent

class NavigationAlertItemView @JvmOverloads constructor(
                            context: Context,
                            attrs: AttributeSet? = null,
                            defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(
    context, attrs, defStyle, defStyleRes), KoinComponent {

    /**
     * Until setAlertIcon is first called, the emblem uses dark gray, value 0 and not triggered,
     * and its background comes from the theme's alarm button attribute.
     */
    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's children become children of this view and
        // navigation_icon can be looked up on it directly.
        inflater.inflate(R.layout.navigation_alert_item_view, this, true)
        (findViewById<ImageView>(R.id.navigation_icon)).setImageBitmap(
            IconRenderer.createEmblemBitmap(
            IconRenderer.colorDarkGray,
            0f,
            false,
            resolveThemeAttribute(context, R.attr.alarm_button_backgroundColor)
        ))
        (findViewById<ImageView>(R.id.navigation_icon)).contentDescription = context.getString(R.string.TRANSLATION_NEWAPP_TITLE_ALARM)
    }

    /**
     * Each call draws a new bitmap: AlarmStyles picks the color from state, and state is also
     * passed as a float, so state 2 gives 2f; triggered is passed through unchanged.
     */
    fun setAlertIcon(triggered: Boolean, state: Int) {
        val colorToUse = state.let {
            AlarmStyles.getEscalationColor(it)
        }
        (findViewById<ImageView>(R.id.navigation_icon)).setImageBitmap(IconRenderer.createEmblemBitmap(
            colorToUse,
            state.toFloat(),
            triggered,
            resolveThemeAttribute(context, R.attr.alarm_button_backgroundColor)
        ))
    }
}
