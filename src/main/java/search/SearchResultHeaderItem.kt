/*
 * A Groupie list row that shows one header string, bound through view binding to the search result
 * header layout.
 */
package search

import android.view.View
import ch.nornetor.motica.care.R
import app.ui.binding.SearchResultCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class SearchResultHeaderItem(
    private val text: String
) : BindableItem<SearchResultCardBinding>() {

    override fun getLayout() = R.layout.search_result_header_item

    override fun initializeViewBinding(view: View) = SearchResultCardBinding.bind(view)

    /**
     * Only the text is rebound, so a recycled row shows this item's string.
     */
    override fun bind(viewBinding: SearchResultCardBinding, position: Int) = viewBinding.run {
        searchResultText.text = text
    }
}
