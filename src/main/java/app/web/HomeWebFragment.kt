/*
 * Opens the web portal home page in the shared WebView with JavaScript on, limiting navigation to
 * two hosts through AuthorizedUrlWebViewClient.
 */
package app.web

import android.annotation.SuppressLint
import ui.AuthorizedUrlWebViewClient
import ui.BaseWebFragment

class HomeWebFragment : BaseWebFragment() {
    companion object {
        /**
         * The first host is the one loaded, so reordering this list changes the start page.
         */
        private val allowedHosts = listOf("www.webportal.example", "www.mainsite.example")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.simpleWebViewerWebView
        webView?.webViewClient = AuthorizedUrlWebViewClient(allowedHosts, this)
        webView?.settings?.javaScriptEnabled = true
        // The path after the host comes from mainViewModel.getWebPath().
        webView?.loadUrl("https://${allowedHosts[0]}/${mainViewModel.getWebPath()}")
    }
}
