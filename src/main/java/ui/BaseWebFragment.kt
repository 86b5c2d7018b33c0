/*
 * Base for fragments that show a web page in an inflated viewer layout with a close button. The
 * close button pops the parent back stack. The back action steps through WebView history and pops
 * the back stack once that history is used up.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.locale.LanguagePreferenceReader
import app.ui.binding.SimpleWebViewerBinding
import e6.BackPressHandler
import org.koin.android.ext.android.inject

abstract class BaseWebFragment : Fragment(), BackPressHandler {
    protected lateinit var binding: SimpleWebViewerBinding
    protected var webView: WebView? = null

    /**
     * Injected lazily by Koin and exposed to subclasses as mainViewModel.
     */
    private val vmCandidate: LanguagePreferenceReader by inject()

    protected val mainViewModel
        get() = vmCandidate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SimpleWebViewerBinding.inflate(LayoutInflater.from(container?.context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView must have set binding before this runs, because reading the lateinit
        // property earlier throws.
        binding.simpleWebViewerCloseButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(close: View) {
        parentFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        val webView = binding.simpleWebViewerWebView
        if (!webView.canGoBack()) {
            parentFragmentManager.popBackStack()
        }
        webView.goBack()
    }
}
