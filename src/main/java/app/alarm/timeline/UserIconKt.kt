package app.alarm.timeline

import android.widget.ImageView
import app.ui.util.loadUrl
import ch.nornetor.motica.care.R
import com.bumptech.glide.Glide
import sb.c_2
import zb.h_2

fun loadUserIcon(icon: ImageView, url: String?) {
    // Null or empty URL shows the bundled default icon. Otherwise loadUrl handles it.
    if (url.isNullOrEmpty()) {
        Glide.with(icon.context.applicationContext).load(R.drawable.default_user_icon)
            .M0(c_2.l())
            .b(h_2.q0()).into(icon)
    } else {
        icon.loadUrl(url)
    }
}
