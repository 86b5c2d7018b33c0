/*
 * View model for the tag admin screens. It forwards archive, radio-info and current-NFC-tag
 * requests to use cases, and turns a search query into a live list of deletable tags. Setting or
 * clearing the query makes switchMap drop the previous search and start a new one.
 */
package app.tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.core.Resource
import app.tag.DeletableTag
import app.tag.OwnerTag
import app.usecase3.NfcEventViewModel
import tag.Tag2
import tags.GetRadioInfoUseCase
import tags.GetTagUseCase
import tags.SearchTagsUseCase

class TagViewModel(private val archiveTag: GetTagUseCase,
                   private val getDeletableTags: SearchTagsUseCase,
                   private val getDeletableTag: GetRadioInfoUseCase,
                   private val getCurrentNfcTag: NfcEventViewModel)

    : ViewModel() {

    /**
     * Starts empty, so the first observation runs searchTags with an empty query.
     */
    private val searchQuery = MutableLiveData<String>("")

    fun observeArchiveTag(id: Int): LiveData<Resource<Boolean>> {
        return archiveTag.archiveTag(id)
    }

    fun observeDeletableTag(radioId: String) : LiveData<Resource<OwnerTag>> {
        return getDeletableTag.getRadioInfo(radioId)
    }

    /**
     * list of all the tag to be removed
     */
    fun observeDeletableTags(): LiveData<Resource<List<DeletableTag>>> {
        // Each call builds a new switched LiveData. The search only runs while that LiveData has
        // an active observer.
        return searchQuery
            .switchMap { q -> getDeletableTags.searchTags(q) }
    }

    /**
     * the current NFC tag
     */
    fun observeCurrentNfcTag() : MutableLiveData<Tag2?>{
        return getCurrentNfcTag.getNfcEvent()
    }

    fun setQuery(value : String){
        // Setting the value directly requires the main thread.
        searchQuery.value = value
    }

    fun clearQuery(){
        searchQuery.value = ""
    }
}
