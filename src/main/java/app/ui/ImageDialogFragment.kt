/*
 * Shows one picture with zoom under a title and a subtitle, all taken from the fragment arguments.
 * onCreateView inflates the binding, and onViewCreated fills it in. A local image file named in
 * the arguments is decoded and shown first; otherwise a remote URL is loaded through a request
 * listener. Each path hides the loading spinner once it knows the outcome. The back icon pops the
 * back stack of the manager that holds this fragment.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.ui.binding.ImageDialogBinding
import app.ui.util.loadUrlWithListener
import ch.nornetor.motica.care.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType

class ImageDialogFragment : Fragment() {
    /**
     * Assigned in onCreateView, so nothing may read it before the view is created; onViewCreated
     * relies on that order.
     */
    private lateinit var imageDialogBinding: ImageDialogBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        imageDialogBinding = ImageDialogBinding.inflate(layoutInflater)
        return imageDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key leaves the text set by the layout unchanged.
        arguments?.getString("BUNDLE_DISPLAY_NAME")?.let {
            imageDialogBinding.primaryText.text = it
        }
        arguments?.getString("BUNDLE_SUBTEXT")?.let {
            imageDialogBinding.subText.text = it
        }

        // A locally stored picture takes precedence over the remote picture URL
        arguments?.getString("BUNDLE_TEMP_PICTURE_URI")?.let {
            // decodeFile returns null when the file is missing or cannot be decoded;
            // setImageBitmap(null) then leaves the view with no image, and the spinner is still
            // hidden.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(it)
            imageDialogBinding.zoomImageView.setImageBitmap(bitmap)
            this.view?.findViewById<ProgressBar>(R.id.image_fragment_loading_spinner)?.visibility =
                View.GONE
        } ?: arguments?.getString("BUNDLE_PICTURE_URL")?.let { pictureURL ->
            val imageView = imageDialogBinding.zoomImageView
            // A blank URL, or exactly the name null_HRes.jpg, shows the default profile icon with
            // no network request. When neither picture key is present, no image is set and this
            // code never hides the spinner.
            if (pictureURL == "null_HRes.jpg" || pictureURL.isBlank()) {
                imageView.setImageResource(R.drawable.ic_motica_care_default_profile_icon)
                this.view?.findViewById<ProgressBar>(R.id.image_fragment_loading_spinner)?.visibility =
                    View.GONE
            } else {
                // Set before the load starts, so the loaded drawable is scaled down only when it
                // is bigger than the view.
                imageView.displayType = DisplayType.FIT_IF_BIGGER
                imageView.loadUrlWithListener(pictureURL, object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The fragment's view is null if it was destroyed before the load
                        // finished, so the update is then skipped.
                        this@ImageDialogFragment.view?.findViewById<ProgressBar>(R.id.image_fragment_loading_spinner)?.visibility =
                            View.GONE
                        // Returning false lets Glide still put the loaded drawable into the image
                        // view.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        this@ImageDialogFragment.view?.findViewById<ProgressBar>(R.id.image_fragment_loading_spinner)?.visibility =
                            View.GONE
                        this@ImageDialogFragment.view?.findViewById<ImageView>(R.id.image_fragment_not_found_icon)?.visibility =
                            View.VISIBLE
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target and the not-found icon is the only failure display.
                        return true
                    }
                })
            }
        }

        imageDialogBinding.backIcon.setOnClickListener { this.onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // Pops the latest entry of the manager that holds this fragment; nothing happens if that
        // back stack is empty.
        parentFragmentManager.popBackStack()
    }

    companion object
}
