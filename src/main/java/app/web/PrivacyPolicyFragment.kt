/*
 * Opens the privacy policy page in the shared WebView with JavaScript on, with navigation limited
 * to a single host.
 */
package app.web

import android.annotation.SuppressLint
import ui.AuthorizedUrlWebViewClient
import ui.BaseWebFragment

class PrivacyPolicyFragment : BaseWebFragment() {
    companion object {
        private val allowedHosts = listOf("www.mainsite.example")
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
        webView?.loadUrl(
            "https://${allowedHosts[0]}/en/privacy-policy-app".replace(
                "en",
                mainViewModel.getWebPath()
            )
        )
    }
}
