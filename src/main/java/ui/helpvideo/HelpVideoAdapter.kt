/*
 * Adapts a list of HelpVideo items to rows of a list view. Each row shows the video's name in its
 * row_item text view, and a click on the row hands that video to the listener the caller supplies.
 */
package ui.helpvideo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.HelpVideo
import ch.nornetor.motica.care.R

class HelpVideoAdapter(
    private val listener: OnVideoClickListener,
    context: Context,
    private val layoutResource: Int,
    private val videos: List<HelpVideo>
) : ArrayAdapter<HelpVideo>(context, layoutResource, videos) {

    interface OnVideoClickListener { fun onVideoSelected(video: HelpVideo) }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val video = videos[position]
        // A recycled row is reused as is; only when none is given is the layout inflated, with no
        // parent.
        val view = convertView
            ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(layoutResource, null)
        with(view) {
            findViewById<TextView>(R.id.row_item)?.text = video.name
            setOnClickListener { listener.onVideoSelected(video) }
        }
        return view
    }
}
