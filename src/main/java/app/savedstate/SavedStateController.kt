/*
 * Drives a SavedStateRegistry on behalf of a SavedStateOwner. performAttach must run while the
 * owner's lifecycle is still INITIALIZED. It adds a Recreator observer and attaches the registry
 * to that lifecycle. performRestore attaches first if that has not happened yet, then restores
 * only before the owner reaches STARTED. performSave hands the bundle straight to the registry.
 * Instances are created only through Factory.create.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateController private constructor(private val owner: SavedStateOwner) {
    val savedStateRegistryController: SavedStateRegistry = SavedStateRegistry()

    /**
     * Lets performRestore attach on demand when performAttach was not called first.
     */
    private var attached = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistryController.performAttach(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restore is allowed in INITIALIZED or CREATED. In STARTED or RESUMED the check throws
        // IllegalStateException.
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistryController.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistryController.performSave(outBundle)
    }

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
