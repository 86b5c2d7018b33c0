package inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * What an inflation step gives back: the view made for the request's name (null when none was made).
 */
data class InflateResult(
	val view: View?,
	val name: String,
	val context: Context,
	val attrs: AttributeSet? = null,
	)
