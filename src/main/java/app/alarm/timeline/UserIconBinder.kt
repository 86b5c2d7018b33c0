/*
 * Loads a user's picture into the user_icon image inside a given container view. If the container
 * has no such image, nothing happens.
 */
package app.alarm.timeline

import android.view.View
import android.widget.ImageView
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class UserIconBinder(private val view: View) {
    fun loadIcon(url: String?) {
        view.findViewById<ImageView?>(R.id.user_icon)?.let { iconImageView ->
            if (url.isNullOrEmpty()) {
                Glide.with(view.context.applicationContext)
                    .load(R.drawable.default_user_icon)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(iconImageView)
            } else {
                iconImageView.loadUrl(url)
            }
        }
    }
}
