/*
 * Exposes login search results through one LiveData that never changes. Each search swaps the use
 * case's LiveData that feeds it.
 */
package user.selection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.model.StaffLogin
import app.repository.AppPreferences
import app.usecase3.LoginSearch

class UserSelectionViewModel(
    private val getLoginsUseCase: LoginSearch,
    private val preferencesRepository: AppPreferences
) : ViewModel() {

    private val resultData = MediatorLiveData<Resource<List<StaffLogin>>>()
    /**
     * Starts as an empty LiveData so the first search has a source to remove.
     */
    private var currentSource: LiveData<Resource<List<StaffLogin>>> = MutableLiveData()

    val logins: LiveData<Resource<List<StaffLogin>>>
        get() = resultData

    fun search(searchString: String?) {
        // The previous query's source is detached first, so a late result from an older search
        // cannot overwrite newer results.
        resultData.removeSource(currentSource)
        currentSource = getLoginsUseCase.searchLogins(searchString)
        resultData.addSource(currentSource) { inlineResultData -> resultData.setValue(inlineResultData) }
    }

    fun getUserNames(context: Context): List<String?> {
        return preferencesRepository.getUserNames(context)
    }
}
