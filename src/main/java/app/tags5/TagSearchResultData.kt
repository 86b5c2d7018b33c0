/*
 * Pairs a list of TagV2Data entries with a separate TotalCount value; both are mutable and default
 * to empty and zero.
 */
package app.tags5

import app.tag.data.TagV2Data
import com.google.gson.annotations.SerializedName

data class TagSearchResultData(
    @SerializedName("Tags") var tags: List<TagV2Data> = emptyList(),
    @SerializedName("TotalCount") var totalCount: Int = 0,
)
