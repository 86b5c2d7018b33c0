/*
 * Supplies one shared DiffUtil callback for TagV2 lists: two items are the same tag when radioId
 * matches, and unchanged only when the whole values compare equal.
 */
package app.tags3

import androidx.recyclerview.widget.DiffUtil
import app.tag.TagV2

object TagDiffCallbackHolder {

    private val diffCallback = object : DiffUtil.ItemCallback<TagV2>() {
        override fun areItemsTheSame(oldItem: TagV2, newItem: TagV2): Boolean {
            return oldItem.radioId == newItem.radioId
        }

        override fun areContentsTheSame(oldItem: TagV2, newItem: TagV2): Boolean {
            return oldItem == newItem
        }
    }

    fun getDiffCallback(): DiffUtil.ItemCallback<TagV2> {
        return diffCallback
    }
}
