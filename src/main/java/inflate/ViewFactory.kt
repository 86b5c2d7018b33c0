/*
 * Builds a nullable view from a tag name, context, attributes and optional parent.
 */
package inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewFactory {
	fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?
}
