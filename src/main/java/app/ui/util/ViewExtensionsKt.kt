package app.ui.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.network.ImageLoader
import app.svg.SvgDrawableListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import java.io.File
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Adds an [android.text.TextWatcher] to the [android.widget.EditText]
 * which only triggers [afterTextChanged] on [android.text.TextWatcher.afterTextChanged].
 *
 * @param afterTextChanged Listener to attach.
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    // Only afterTextChanged forwards text. A null editable arrives as the string "null".
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // no-op
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // no-op
        }
    })
}

/**
 * Generic [ImageView] load helper utilizing [ImageLoader].
 *
 * @param file File to be loaded.
 * @return [ViewTarget] target.
 */
fun ImageView.loadFileWithPlaceholder(file: File): ViewTarget<ImageView, Drawable> {
    return ImageLoader.with(context.applicationContext).load(file.path).transition(DrawableTransitionOptions.withCrossFade())
        .apply(RequestOptions.circleCropTransform()).into(this)
}

/**
 * Generic [ImageView] load helper utilizing [ImageLoader].
 *
 * @param url URL to be loaded.
 */
fun ImageView.loadUrl(url: String) {
    // Empty URLs return before any request is made, leaving the current image in place.
    if (url.isEmpty() || url.takeLast(1) == "/") return
    ImageLoader.with(context.applicationContext).load(url).transition(DrawableTransitionOptions.withCrossFade())
        .apply(RequestOptions.circleCropTransform()).into(this)
}

/**
 * Generic [ImageView] load helper utilizing [ImageLoader].
 *
 * @param file File to be loaded.
 * @return [ViewTarget] target.
 */
fun ImageView.loadFile(file: File): ViewTarget<ImageView, Drawable> {
    // Unlike loadFileWithPlaceholder, no extra request options are applied.
    return ImageLoader.with(context.applicationContext).load(file.path).transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Generic [ImageView] load rounded helper utilizing [ImageLoader].
 *
 * @param url    URL to be loaded.
 * @param radius Rounded corner radius.
 */
fun ImageView.loadRoundedUrl(url: String, radius: Int) {
    // A fresh options object per call keeps one radius from leaking into other loads.
    val requestOptions = RequestOptions()
    requestOptions.transform(RoundedCorners(radius))
    ImageLoader.with(context.applicationContext).load(url).transition(DrawableTransitionOptions.withCrossFade())
        .apply(requestOptions).into(this)
}

/**
 * Generic [ImageView] load helper utilizing [ImageLoader].
 *
 * @param url URL to be loaded.
 */
fun ImageView.loadUrlNoPlaceholder(url: String) {
    if (url.isEmpty() || url.takeLast(1) == "/") return
    ImageLoader.with(context.applicationContext).load(url).transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Generic [ImageView] load helper utilizing [ImageLoader].
 *
 * @param url URL to be loaded.
 */
fun ImageView.loadUrlWithListener(url: String, requestListener: RequestListener<Drawable>) {
    if (url.isEmpty() || url.takeLast(1) == "/") return
    // The listener is registered on this request before into starts it.
    ImageLoader.with(context.applicationContext).load(url).listener(requestListener)
        .transition(DrawableTransitionOptions.withCrossFade()).into(this)
}

/**
 * Generic [ImageView] load helper utilizing [ImageLoader], applies for svg.
 *
 * @param url URL to be loaded.
 */
fun ImageView.loadSvgUrl(url: String) {
    if (url.isEmpty() || url.takeLast(1) == "/") return
    // Requests a PictureDrawable rather than a bitmap and loads a parsed Uri instead of the raw
    // string.
    ImageLoader.with(context.applicationContext)
        .`as`(PictureDrawable::class.java)
        .addListener(SvgDrawableListener())
        .load(Uri.parse(url))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Invokes [listener] once the view has been held down for [delayMillis] milliseconds
 */
fun View.setOnHoldListener(listener: () -> Unit, delayMillis: Long) {
    setOnTouchListener(object : View.OnTouchListener {
        // Each listener owns its handler and runnable, so removeCallbacks cancels only this view's
        // pending hold.
        private val handler = Handler(Looper.getMainLooper())
        private val runnable: Runnable = Runnable {
            listener()
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                // Each press schedules the call once; it fires delayMillis after ACTION_DOWN if
                // not cancelled.
                MotionEvent.ACTION_DOWN -> handler.postDelayed(runnable, delayMillis)
                // ACTION_UP and ACTION_CANCEL cancel. Other actions leave the call scheduled.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(runnable)
            }
            // Consuming every event means the view's own click and long-click handling never runs.
            return true
        }
    })
}
