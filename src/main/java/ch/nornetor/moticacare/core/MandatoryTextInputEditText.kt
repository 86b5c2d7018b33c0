/*
 * Text input field that sets its hint from a string resource named in a layout attribute, loaded
 * through LokaliseResources, and adds " *" when the required flag is set.
 */
package ch.nornetor.moticacare.core

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.lokalise.sdk.LokaliseResources
import ch.nornetor.motica.care.R.styleable as StyleableAttrs
import org.koin.core.component.KoinComponent

class MandatoryTextInputEditText(context: Context, attributeSet: AttributeSet?) :
    TextInputEditText(context, attributeSet), KoinComponent {

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.MandatoryTextInputEditText, 0, 0)
        val lokaliseResources = LokaliseResources(context)

        val hintName = attributes.getString(1)
        // A missing name gives id 0 and id 0 gives an empty hint, so both cases fall through to
        // keeping the existing hint.
        val hintId = if (hintName == null) 0 else resources.getIdentifier(
            hintName, "string", context.packageName
        )
        val hint =
            if (hintId == 0) "" else lokaliseResources.getString(hintId)
        val required = attributes.getBoolean(0, false)
        if (hint.isNotEmpty()) {
            // A resource text "Name" with required true becomes the hint "Name *".
            this.hint = if (required) "$hint *" else hint
        }

        attributes.recycle()
    }
}
