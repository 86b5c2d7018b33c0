/*
 * Provides a navigation bar tab built from a view binding, with a title, an icon, a badge label
 * and a bottom bar. XML attributes set the title and icon, and decide whether the tab can be
 * selected at all. showLabel and hideLabel toggle the badge. setSelected restyles the tab from
 * theme colors, but only when the selectable attribute was true.
 */
package ch.nornetor.moticacare.features.navigation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.nornetor.motica.care.R.styleable as StyleableAttrs
import app.ui.binding.NavigationItemViewBinding
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent

class NavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes), KoinComponent {

    private var iconResId: Int = R.drawable.empty_image
    private lateinit var navigationItemViewBinding: NavigationItemViewBinding
    /**
     * False by default, so a view created in code without attrs never reacts to selection.
     */
    private var canBeSelected = false

    init {
        val inflater = LayoutInflater.from(context)
        navigationItemViewBinding = NavigationItemViewBinding.inflate(inflater, this, true)
        // Without attrs, the layout's own title and icon are kept.
        if (attrs != null) {
            val attributeSet = context.obtainStyledAttributes(attrs, StyleableAttrs.navigationItemView, 0, 0)
            try {
                // styleable indices: 3 = title, 0 = icon, 2 = selectable
                val title = attributeSet.getString(3)
                // A missing title leaves the layout's text, and a present title also becomes the
                // icon's content description.
                if (title != null) {
                    navigationItemViewBinding.navigationTitle.text = title
                    navigationItemViewBinding.navigationIcon.contentDescription = title
                }
                // Falls back to the empty drawable, and the icon is set in either case, replacing
                // any image from the layout.
                iconResId = attributeSet.getResourceId(0, iconResId)
                navigationItemViewBinding.navigationIcon.setImageResource(iconResId)
                canBeSelected = attributeSet.getBoolean(2, canBeSelected)
            } finally {
                // Done in finally so the typed array is released even if reading an attribute
                // throws.
                attributeSet.recycle()
            }
        }
    }

    fun hideLabel() {
        // INVISIBLE rather than GONE keeps the badge's space, so the tab does not shift when the
        // badge toggles.
        navigationItemViewBinding.notificationBadgeLabel.visibility = View.INVISIBLE
    }

    fun showLabel(label: String, isRedNotification: Boolean) {
        val notificationBadgeLabel = navigationItemViewBinding.notificationBadgeLabel
        notificationBadgeLabel.visibility = View.VISIBLE
        notificationBadgeLabel.findViewById<TextView>(R.id.label_title).text = label
        // mutate gives this view its own drawable state, so recoloring does not touch other views
        // that share the background; the background must be a GradientDrawable or the cast throws.
        val drawable = notificationBadgeLabel.background.mutate()
        (drawable as GradientDrawable).run {
            setColor(if (isRedNotification) ContextCompat.getColor(context, R.color.red) else ContextCompat.getColor(context, R.color.blue))
            // Fill and the 3-pixel stroke share one color: red for red notifications, blue
            // otherwise.
            setStroke(3, if (isRedNotification) ContextCompat.getColor(context, R.color.red) else ContextCompat.getColor(context, R.color.blue))
        }
    }

    override fun setSelected(selected: Boolean) {
        // Returning before super leaves isSelected false and the current colors unchanged for an
        // unselectable tab.
        if (!canBeSelected) return
        super.setSelected(selected)
        navigationItemViewBinding.bottomBar.visibility = if (selected) View.VISIBLE else View.INVISIBLE

        // Background, title, icon tint and bottom bar each switch between the active and normal
        // theme attributes.
        val newerBackgroundColor = if (selected) resolveThemeAttribute(context, R.attr.tab_bar_active_backgroundColor) else resolveThemeAttribute(context, R.attr.tab_bar_backgroundColor)
        this.setBackgroundColor(newerBackgroundColor)
        navigationItemViewBinding.navigationTitle.setTextColor(if (selected) resolveThemeAttribute(context, R.attr.tab_bar_active_textColor) else resolveThemeAttribute(context, R.attr.tab_bar_textColor))
        navigationItemViewBinding.bottomBar.setBackgroundColor(if (selected) resolveThemeAttribute(context, R.attr.tab_bar_active_textColor) else resolveThemeAttribute(context, R.attr.tab_bar_textColor))
        navigationItemViewBinding.navigationIcon.setColorFilter(if (selected) resolveThemeAttribute(context, R.attr.tab_bar_active_textColor) else resolveThemeAttribute(context, R.attr.tab_bar_textColor))
        navigationItemViewBinding.bottomBar.setBackgroundColor(resolveThemeAttribute(context, if (selected) R.attr.tab_bar_active_textColor else R.attr.tab_bar_textColor))
    }
}
