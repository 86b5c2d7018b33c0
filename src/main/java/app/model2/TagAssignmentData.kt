/*
 * Wraps one flag, read from the IsTagAssignmentPossible key, that tells whether a tag can be
 * assigned, with value semantics over it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TagAssignmentData(
    @SerializedName("IsTagAssignmentPossible")
    var tagAssignmentAllowed: Boolean = false,
) {
    /**
     * Read-only alias of the mutable flag; it has no backing field, so Gson neither reads nor
     * writes it.
     */
    val isTagAssignmentPossible: Boolean get() = tagAssignmentAllowed


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagAssignmentData) return false
        if (tagAssignmentAllowed != other.tagAssignmentAllowed) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (tagAssignmentAllowed) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TagAssignmentData(tagAssignmentAllowed=$tagAssignmentAllowed)"
    }
}
