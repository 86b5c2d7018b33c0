package app.ui.util

import android.os.Handler
import android.os.Looper

/**
 * Runs [block] on the main thread after [milli] milliseconds
 **/
fun postDelayed2(milli: Long, block: () -> Unit) {
    // Not tied to any lifecycle, so block runs even after its screen is gone.
    Handler(Looper.getMainLooper()).postDelayed({ block() }, milli)
}
