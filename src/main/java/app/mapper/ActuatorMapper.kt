/*
 * Builds an Actuator model from ActuatorData by copying each field, in one direction only, from
 * data to model.
 */
package app.mapper

import app.model.Actuator
import app.model2.ActuatorData
import app.repository.AdminAlarmRepository
import org.koin.core.component.KoinComponent

class ActuatorMapper(
    private val groupRepository: AdminAlarmRepository,
    private val tagMapper: TagMapper,
) : KoinComponent {
    fun toActuator(actuatorData: ActuatorData): Actuator {
        val name = actuatorData.name
        val description = actuatorData.description
        val groupIds = actuatorData.groupIds
        val id = actuatorData.id
        val mainTagId = actuatorData.mainTagId
        val roomNumber = actuatorData.roomNumber
        val roomLocationId = actuatorData.roomLocationId
        val pictureUrl = actuatorData.pictureUrl
        return Actuator(
            id = id,
            name = name,
            groupIds = groupIds,
            mainTagId = mainTagId,
            description = description,
            roomNumber = roomNumber ?: "",
            roomLocationId = roomLocationId,
            pictureUrl = pictureUrl,
        )
    }
}
