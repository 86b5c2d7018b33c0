/*
 * Puts a user's picture into an image view, using the default circle-cropped icon when no URL is
 * given.
 */
package app.alarm.timeline

import android.widget.ImageView
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun loadUserIcon(icon: ImageView, url: String?) {
    // A null or empty URL takes the default icon path; any other URL is handed to the loadUrl
    // extension.
    if (url.isNullOrEmpty()) {
        Glide.with(icon.context.applicationContext).load(R.drawable.default_user_icon)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform()).into(icon)
    } else {
        icon.loadUrl(url)
    }
}
