/*
 * Custom edit text that reads a string resource name (index 1) and a required flag (index 0) from
 * its layout attributes, then sets the hint to that string, loaded through LokaliseResources, with
 * " *" appended when required is true.
 */
package ch.nornetor.moticacare.core

import android.content.Context
import android.util.AttributeSet
import com.lokalise.sdk.LokaliseResources
import ch.nornetor.motica.care.R.styleable as StyleableAttrs
import ui.GifSupportEditText

class MandatoryEditText(context: Context, attributeSet: AttributeSet?) :
    GifSupportEditText(context, attributeSet) {

    init {
        val attributes =
            context.obtainStyledAttributes(attributeSet, StyleableAttrs.MandatoryEditText, 0, 0)
        val lokaliseResources = LokaliseResources(context)
        if (attributes.getString(1) != null) {
            val stringID: Int = resources.getIdentifier(
                attributes.getString(1), "string", context.packageName
            )
            // getIdentifier returns 0 when no string of that name exists, and an empty loaded
            // string is skipped too, so in both cases the hint from the layout stays.
            if (stringID != 0) {
                val hint = lokaliseResources.getString(stringID)
                val required = attributes.getBoolean(0, false)
                if (hint.isNotEmpty()) {
                    this.hint = if (required) "$hint *" else hint
                }
            }
        }
        attributes.recycle()
    }
}
