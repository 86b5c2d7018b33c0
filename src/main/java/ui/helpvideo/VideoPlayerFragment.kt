/*
 * Plays one help video in a WebView, taking the video from the fragment arguments under
 * HELP_VIDEO_PICKED. While it is shown, the activity follows the sensor in every orientation, and
 * it is set back to portrait on destroy; the top bar is hidden in landscape. Pausing blanks the
 * page unless the screen went off, and resuming reloads the video under the same condition, so
 * onPause must write isScreenInteractive before onResume reads it. The WebView is blanked and
 * destroyed when the view goes, or when the back icon pops the back stack.
 */
package ui.helpvideo

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.ui.binding.HelpBinding
import app.model.HelpVideo
import ui.helpvideo.HelpVideoFragment.Companion.HELP_VIDEO_PICKED

class VideoPlayerFragment : Fragment() {

    private lateinit var helpBinding: HelpBinding
    private var chromeClient: WebChromeClient? = null
    /**
     * This stays false until the first pause, so the first resume does not reload; onViewCreated
     * does the first load.
     */
    private var isScreenInteractive = false
    private var webViewClient: WebViewClient? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webViewClient = VideoWebViewClient()

        helpBinding.topBar.visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
        helpBinding.backIcon.setOnClickListener {
            onCloseClicked(it)
        }

        val video = arguments?.getSerializable(HELP_VIDEO_PICKED) as HelpVideo
        chromeClient = WebChromeClient()
        helpBinding.youtubeView.apply {
            webChromeClient = chromeClient
            webViewClient = this@VideoPlayerFragment.webViewClient as WebViewClient
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            loadUrl(video.uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        // This lets the player rotate freely; onDestroy puts the activity back to portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        helpBinding = HelpBinding.inflate(LayoutInflater.from(context))
        return helpBinding.root
    }

    override fun onDestroyView() {
        releaseWebView()
        super.onDestroyView()
    }

    override fun onPause() {
        // isInteractive is false when the pause comes from the screen turning off. In that case
        // the page is not cleared.
        isScreenInteractive = (context?.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

        if (isScreenInteractive) {
            helpBinding.youtubeView.loadUrl("")
        }

        helpBinding.youtubeView.onPause()
        super.onPause()
    }

    override fun onResume() {
        if (isScreenInteractive) {
            helpBinding.youtubeView.loadUrl((arguments?.getSerializable(HELP_VIDEO_PICKED) as HelpVideo).uri)
        }
        helpBinding.youtubeView.onResume()
        super.onResume()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun releaseWebView() {
        with(helpBinding.youtubeView) {
            loadUrl("")
            destroy()
        }
    }

    private fun onCloseClicked(view: View) {
        // This blanks and destroys the WebView before popping the back stack; onDestroyView runs
        // the same release again when the view goes.
        releaseWebView()
        activity?.supportFragmentManager?.popBackStack()
    }

    private class VideoWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Loads every link in this same WebView rather than handing it to another app.
            view?.loadUrl(request?.url.toString())
            return false
        }
    }
}
