/*
 * Stores a SavedStateOwner in a view tag and finds the nearest one by walking up from a view
 * through its View parents, returning null if none is tagged.
 */
package app.savedstate

import android.view.View
import ch.nornetor.motica.care.R

fun View.findViewTreeSavedStateOwner(): SavedStateOwner? =
    generateSequence(
        seed = this, nextFunction = ParentViewGetter
    ).mapNotNull(TagOwnerGetter).firstOrNull()

fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner?) {
    setTag(
        R.id.view_tree_saved_state_registry_owner, owner
    )
}

private object ParentViewGetter : (View) -> View? {
    override fun invoke(view: View): View? {
        // The walk ends when a parent is not a View, such as the root's parent.
        return view.parent as? View
    }
}

private object TagOwnerGetter : (View) -> SavedStateOwner? {
    override fun invoke(view: View): SavedStateOwner? {
        return view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
    }
}
