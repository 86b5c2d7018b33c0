/*
 * Holds a MediatorLiveData of location-list resources and a swappable source LiveData, which
 * starts as a MutableLiveData with no value. The two location use cases and the preferences are
 * supplied through the constructor.
 */
package app.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.model.Location
import app.repository.AppPreferences
import app.usecase3.LocationSearchViewModel
import app.usecase3.LocationSearchViewModel2

class RoomsViewModel(
    private val getLocationsUseCase: LocationSearchViewModel2,
    private val getAvailableRooms: LocationSearchViewModel,
    private val preferencesRepository: AppPreferences
) : ViewModel() {

    private val roomsState = MediatorLiveData<Resource<List<Location>>>()
    private var roomsSource: LiveData<Resource<List<Location>>> = MutableLiveData()


}
