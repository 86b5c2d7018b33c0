/*
 * A view model that holds two tag use cases, a tag usage view model and a query that starts as an
 * empty string.
 */
package tagsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tags.GetRadioStatusUseCase
import tags.SearchStationsUseCase
import app.tags4.TagUsageViewModel

class TagSearchViewModel(
    private val getEditableTags: SearchStationsUseCase,
    private val getScannedTag: GetRadioStatusUseCase,
    private val getTagUsages: TagUsageViewModel
) : ViewModel() {

    private var query = MutableLiveData("")

}
