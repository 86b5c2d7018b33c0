package search

import android.view.View
import ch.nornetor.motica.care.R
import app.ui.binding.SearchResultCardBinding
import xi.a_2

/**
 * List row that shows one text, used as a group title above search results.
 */
class SearchResultHeaderItem(
    private val text: String
) : a_2<SearchResultCardBinding>() {

    override fun j() = R.layout.search_result_header_item

    override fun x(view: View) = SearchResultCardBinding.bind(view)

    override fun t(viewBinding: SearchResultCardBinding, position: Int) = viewBinding.run {
        searchResultText.text = text
    }
}
