/*
 * Keeps one stable list stream across searches: each search detaches the previous use-case
 * LiveData from the mediator and attaches a new one for the query, so observers of getActuatorList
 * never need to re-subscribe.
 */
package app.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import app.core.Resource
import app.model.Actuator

class ActuatorListViewModel(
    private val getActuatorsUseCase: ObserveFilteredActuatorsUseCase,
) : ViewModel() {

    private var currentSource: LiveData<Resource<List<Actuator>>> = MutableLiveData()
    private val listData = MediatorLiveData<Resource<List<Actuator>>>()

    fun getActuatorList(): LiveData<Resource<List<Actuator>>> = listData

    fun searchActuators(query: String?) {
        // Detaching first stops results from an older query overwriting newer ones; the initial
        // MutableLiveData was never added, so the first removal does nothing.
        listData.removeSource(currentSource)
        currentSource = getActuatorsUseCase.observeFilteredActuators(query)

        listData.addSource(currentSource) {
            listData.value = it
        }
    }
}
