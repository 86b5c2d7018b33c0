/*
 * Turns the repository's full actuator list into a filtered, name-sorted view for a search input.
 * The LiveData from getActuators is mapped through filterAndSortActuators, so each new emission is
 * filtered again with the input captured when observeFilteredActuators was called. Only the
 * Resource's data is replaced via copy, and its other fields pass through.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.model.Actuator
import app.repository.AdminActuatorRepository

class ObserveFilteredActuatorsUseCase(private val actuatorRepository: AdminActuatorRepository) {

    fun observeFilteredActuators(input: String?): LiveData<Resource<List<Actuator>>> {
        val all: LiveData<Resource<List<Actuator>>> = actuatorRepository.getActuators()

        return Transformations.map(all) { data -> filterAndSortActuators(input, data) }
    }

    // Without a filter all actuators are sorted by name; otherwise only the matching ones
    private fun filterAndSortActuators(filterInput: String?, allActuators: Resource<List<Actuator>>): Resource<List<Actuator>> {
        // Null, empty or whitespace-only input such as "  " counts as no filter. Matching ignores
        // case, so "pum" keeps "Pump 1". Through the safe calls, a null data list stays null in
        // both branches.
        return if(filterInput == null || filterInput.isBlank())
            allActuators.copy(data = allActuators.data?.sortedWith(ActuatorNameAscComparator()))
        else
            allActuators.copy(data = allActuators.data?.filter { act -> act.name.contains(filterInput, true)}?.sortedWith(ActuatorNameSortComparator()))
    }

    class ActuatorNameAscComparator : Comparator<Actuator>
    {
        override fun compare(a: Actuator, b: Actuator): Int = compareValues(a.name, b.name)
    }

    class ActuatorNameSortComparator : Comparator<Actuator>
    {
        override fun compare(a: Actuator, b: Actuator): Int = compareValues(a.name, b.name)
    }
}
