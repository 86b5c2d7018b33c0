/*
 * Supplies pages of TagV2 results to the Paging library by calling TagSearch with fixed filter
 * flags, using the page number as the key. load turns each search response into a Page with
 * neighbouring keys, or into an Error for I/O or HTTP failures. getRefreshKey works out which page
 * to reload from the list's anchor position.
 */
package app.tags3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.tag.TagV2
import app.usecase3.TagSearch
import java.io.IOException
import retrofit2.HttpException

/**
 * PagingSource for TAG V2 list pagination using TagSearch use case.
 */
class TagPagingSource(
    private val searchTagsUseCase: TagSearch,
    private val pageSize: Int,
    private val unassignedOnly: Boolean,
    private val batteriesOnly: Boolean,
    private val onlyLost: Boolean,
    private val onlyAsleep: Boolean,
    private val usage: Int?,
    private val listener: TagSearch.SearchListener
) : PagingSource<Int, TagV2>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TagV2> {
        return try {
            // The first load has no key, so paging starts at page 0.
            val page = params.key ?: 0
            val tags = searchTagsUseCase.searchTags(
                page = page,
                pageSize = pageSize,
                onlyAssigned = unassignedOnly,
                onlyBatteries = batteriesOnly,
                onlyLost = onlyLost,
                onlyAsleep = onlyAsleep,
                usage = usage,
                listener = listener
            ).tags
            
            // Example: page 0 returning 20 tags gives prevKey null and nextKey 1. An empty result
            // sets nextKey to null, which ends forward paging.
            LoadResult.Page(
                data = tags,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (tags.isNotEmpty()) page + 1 else null
            )
        } catch (exception: IOException) {
            // Only IOException and HttpException become LoadResult.Error; any other exception
            // propagates out of load.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TagV2>): Int? {
        // Neighbouring keys differ by one, so prevKey + 1 or nextKey - 1 gives the anchored page's
        // own key. The result is null when there is no anchor or no page near it.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }
}
