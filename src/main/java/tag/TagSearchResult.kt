/*
 * Pairs a TagV2 list with a totalCount held apart from the list's size.
 */
package tag

import app.tag.TagV2

data class TagSearchResult(
	val tags: List<TagV2>,
	val totalCount: Int,
)
