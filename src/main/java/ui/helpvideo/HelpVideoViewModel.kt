/*
 * Exposes help videos to the UI by delegating to the repository's visitor-group call; the getter
 * makes a new repository call on every read.
 */
package ui.helpvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.repository.AppPreferences
import app.repository.VisitorGroupRepository
import app.model.HelpVideo

class HelpVideoViewModel(
    private val helpVideoRepository: VisitorGroupRepository,
    private val preferencesRepository: AppPreferences
) : ViewModel() {
    val videos: LiveData<Resource<List<HelpVideo>>> get() = helpVideoRepository.getVisitorGroups()
}
