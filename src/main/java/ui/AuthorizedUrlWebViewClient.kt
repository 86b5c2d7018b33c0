/*
 * Blocks WebView navigation to any host not in the allowed list by showing a toast and consuming
 * the load.
 */
package ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

class AuthorizedUrlWebViewClient(private val authorizedUrls: List<String>, private val hostFragment: BaseWebFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request with no host counts as authorized and loads normally.
        val isNotAuthorized = request?.url?.host?.let { authorizedUrls.contains(it).not() } ?: false
        if (isNotAuthorized) {
            Toast.makeText(hostFragment.context, "Link blocked (${request?.url?.host})", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }
}
