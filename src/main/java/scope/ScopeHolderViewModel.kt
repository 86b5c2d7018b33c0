/*
 * Keeps a Koin scope in a ViewModel, so it outlives configuration changes, and closes the scope
 * when the ViewModel is cleared.
 */
package scope

import androidx.lifecycle.ViewModel
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

class ScopeHolderViewModel : ViewModel() {

    var scope: Scope? = null

    override fun onCleared() {
        super.onCleared()
        scope?.let {
            // A scope that is already closed is skipped, so close is not called on it again; the
            // field is still reset below.
            if (!it.isNotClosed()) return@let
            val logger = it.logger
            val message = "Closing scope $scope"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
            it.close()
        }
        // Reset after closing, so later reads see no scope.
        scope = null
    }
}
