/*
 * A lifecycle owner that also exposes a SavedStateRegistry, so views can look it up through their
 * tags.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner:LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry

}
