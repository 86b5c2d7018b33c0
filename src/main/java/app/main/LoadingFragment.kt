/*
 * Shows the loading screen layout and, once the view exists, runs the injected initial-loading use
 * case. Either outcome is written to the connectivity log and reported to the host MainActivity
 * through onLoadingFailure or onLoadingSuccess. Under any other host, or when detached, only the
 * log entry is written.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.search.FileLogger
import app.usecase4.Failure
import app.usecase4.UseCase
import ch.nornetor.moticacare.MainActivity
import ch.nornetor.motica.care.R
import app.interactor.InitialLoading as MainViewModel
import org.koin.android.ext.android.inject

class LoadingFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access; InitialLoading is imported under the
     * MainViewModel alias.
     */
    val viewModel: MainViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.loading_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback's fold sends the result to onFailure or onSuccess.
        viewModel(UseCase.None()) { it.fold(::onFailure, ::onSuccess) }
    }

    private fun onFailure(failure: Failure) {
        val msg = "[LoadingFragment] onFailure"
        FileLogger.instance.logConnectivity(msg)
        // Copies the activity property into a local val so the is-check can smart-cast it.
        val activity = activity
        if (activity is MainActivity) {
            activity.onLoadingFailure()
        }
    }

    /**
     * The Boolean payload is ignored; reaching here alone signals success.
     */
    private fun onSuccess(@Suppress("UNUSED_PARAMETER") nothing: Boolean) {
        val msg = "[LoadingFragment] onSuccess"
        FileLogger.instance.logConnectivity(msg)
        val activity = activity
        if (activity is MainActivity) {
            activity.onLoadingSuccess()
        }
    }
}
