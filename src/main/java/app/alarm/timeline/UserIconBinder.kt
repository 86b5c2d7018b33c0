package app.alarm.timeline

import android.view.View
import android.widget.ImageView
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import com.bumptech.glide.Glide
import sb.c_2
import zb.h_2

class UserIconBinder(private val view: View) {
    fun loadIcon(url: String?) {
        view.findViewById<ImageView?>(R.id.user_icon)?.let { iconImageView ->
            if (url.isNullOrEmpty()) {
                Glide.with(view.context.applicationContext)
                    .load(R.drawable.default_user_icon)
                    .M0(c_2.l())
                    .b(h_2.q0())
                    .into(iconImageView)
            } else {
                iconImageView.loadUrl(url)
            }
        }
    }
}
