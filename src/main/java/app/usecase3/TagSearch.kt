/*
 * Runs a paged, filtered tag query on the actuator repository and reports a count to the caller's
 * listener before returning. It then hands back the page sorted by radioId.
 */
package app.usecase3

import app.repository.ActuatorRepository
import tag.TagSearchResult

class TagSearch(private val tagRepository: ActuatorRepository) {
    suspend fun searchTags(
        page: Int,
        pageSize: Int,
        onlyAssigned: Boolean,
        onlyBatteries: Boolean,
        onlyLost: Boolean,
        onlyAsleep: Boolean,
        usage: Int?,
        listener: SearchListener
    ): TagSearchResult {
        val result = tagRepository.getFilteredTags(
            page,
            pageSize,
            onlyAssigned,
            onlyBatteries,
            onlyLost,
            onlyAsleep,
            usage
        )
        // An empty page reports 0 regardless of totalCount; otherwise totalCount is reported, not
        // the page size.
        if (result.tags.isEmpty()) {
            listener.onResult(0)
        } else {
            listener.onResult(result.totalCount)
        }
        // Only this page's tags are sorted, ascending by radioId; the other result fields are kept
        // as they are.
        return result.copy(
            tags = result.tags.sortedBy { it.radioId })
    }

    interface SearchListener {
        fun onResult(count: Int)
    }

}
