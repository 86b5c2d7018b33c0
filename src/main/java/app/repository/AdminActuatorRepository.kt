/*
 * Admin actuator access in which every call returns a LiveData of Resource: listing, lookup,
 * creation, group assignment, info and tag updates, and a radio-id check.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.model.ActuatorDetails
import app.model.ActuatorEdition
import app.model.AdminActuatorBaseInfo
import app.core.Resource
import app.model.Actuator
import app.model.Group

interface AdminActuatorRepository {
    fun getActuators(): LiveData<Resource<List<Actuator>>>

    fun getActuator(id: Int): LiveData<Resource<Actuator>>

    fun createActuator(adminActuator: ActuatorDetails): LiveData<Resource<ActuatorDetails>>

    /**
     * Unlike getActuator, this yields ActuatorDetails, the same type createActuator takes and
     * returns.
     */
    fun get(id: Int): LiveData<Resource<ActuatorDetails>>

    fun getActuatorInfo(id: Int): LiveData<Resource<ActuatorEdition>>

    fun setActuatorGroups(id: Int, groups: List<Group>): LiveData<Resource<List<Group>>>

    fun updateActuatorInfo(id: Int, adminActuatorBaseInfo: AdminActuatorBaseInfo): LiveData<Resource<Void>>

    fun updateActuatorTags(id: Int, adminActuatorTags: ActuatorEdition): LiveData<Resource<ActuatorEdition>>

    /**
     * The verdict for the radio id comes back as the Resource's Boolean payload.
     */
    fun isActuatorRadio(radioId: String): LiveData<Resource<Boolean>>
}
