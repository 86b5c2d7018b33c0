/*
 * Looks up a smartwatch by uid through the user repository's getUser, returning its LiveData
 * unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Smartwatch
import app.repository.UserRepository

class SmartwatchViewModel(private val smartwatchRepository: UserRepository) {
    fun getSmartwatch(uid: String): LiveData<Resource<Smartwatch>> = smartwatchRepository.getUser(uid)
}
