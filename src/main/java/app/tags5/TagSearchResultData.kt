package app.tags5

import app.tag.data.TagV2Data
import bh.c_2

/**
 * totalCount is a separate field and is not tied to tags.size.
 */
data class TagSearchResultData(
    @c_2("Tags") var tags: List<TagV2Data> = emptyList(),
    @c_2("TotalCount") var totalCount: Int = 0,
)
