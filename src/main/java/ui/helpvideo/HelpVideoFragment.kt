/*
 * Shows the list of help videos and opens the chosen one in a player. Once the view exists, it
 * observes the view model's video list for the view's lifetime, and each emission with data puts a
 * fresh adapter on the list view. A row click stores the video as a serializable argument and
 * shows it in a new VideoPlayerFragment placed in the full_screen container.
 */
package ui.helpvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.binding.HelpVideoListBinding
import app.model.HelpVideo
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpVideoFragment : Fragment() {

    private val viewModel: HelpVideoViewModel by viewModel()
    private lateinit var helpVideoListBinding: HelpVideoListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        helpVideoListBinding = HelpVideoListBinding.inflate(LayoutInflater.from(context))

        return helpVideoListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is observed if the fragment has no context, and an emission whose data is null
        // leaves the current adapter in place.
        context?.let { context ->
            viewModel.videos.observe(viewLifecycleOwner, Observer { response ->
                response.data?.let {videos ->
                    val lvAdapter = HelpVideoAdapter(object:HelpVideoAdapter.OnVideoClickListener {
                        override fun onVideoSelected(video: HelpVideo) {
                            openVideo(video)
                        }

                    }, context, R.layout.help_video_item, videos)
                    helpVideoListBinding.helpVideoListLv.adapter = lvAdapter
                }
            })
        }
    }

    private fun openVideo(video: HelpVideo) {
        val helpVideoBundle = Bundle()
        helpVideoBundle.putSerializable(HELP_VIDEO_PICKED, video)

        // No second player is opened while a fragment with this tag is in the parent manager;
        // adding to the back stack lets back navigation return to the list.
        if ( parentFragmentManager.findFragmentByTag(HELP_VIDEO_FRAGMENT_TAG) == null) {
            val fragment = VideoPlayerFragment()
            fragment.arguments = helpVideoBundle

            parentFragmentManager.beginTransaction()
                    .replace(R.id.full_screen, fragment, HELP_VIDEO_FRAGMENT_TAG)
                    .addToBackStack(HELP_VIDEO_FRAGMENT_TAG)
                    .commit()
        }
    }

    companion object {
        /**
         * This key is shared with VideoPlayerFragment, which reads the video back from its
         * arguments.
         */
        const val HELP_VIDEO_PICKED = "HELP_VIDEO_PICKED"
        private const val HELP_VIDEO_FRAGMENT_TAG = "HELP_VIDEO_FRAGMENT_TAG"
    }
}
