/*
 * Groups a resident's tags, smartwatches and main tag id as a Serializable value; mainTagId
 * defaults to -1 and both lists default to empty.
 */
package app.model

import tag.Tag2
import java.io.Serializable

class ResidentTags(
        val mainTagId: Int = -1,

        val tags: List<Tag2> = emptyList(),

        val smartwatches: List<Smartwatch> = emptyList()
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResidentTags) return false

        if (mainTagId != other.mainTagId) return false
        // List equality goes element by element and depends on order, so the same tags in a
        // different order make the objects unequal.
        if (tags != other.tags) return false
        if (smartwatches != other.smartwatches) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mainTagId
        result = 31 * result + tags.hashCode()
        result = 31 * result + smartwatches.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResidentTags(" +
                        "mainTagId=$mainTagId, " +
                        "tags=$tags, " +
                        "smartwatches=$smartwatches" +
                ")"
    }
}
