package display

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels for the context's display (the system's
 * display without a context).
 */
fun dpToPx(context: Context?, dp: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        (context?.resources ?: Resources.getSystem()).displayMetrics
    )
