package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.tag.DeletableTag
import app.tag.EditableTag
import app.tag.OwnerTag
import app.tag.ScannedTag
import tag.Tag2
import app.tag.TagCreationRequest
import app.tag.TagEditionRequest
import tag.TagSearchResult
import app.tag.TagUsageBase
import app.tag.TagV2

interface ActuatorRepository {

    /**
     * Returns a LiveData object containing a list of all actuator cards.
     */
    fun getActuatorList(): LiveData<Resource<List<EditableTag>>>

    /**
     * Returns a LiveData object containing the list of actuator tags.
     */
    fun getActuatorTagList(): LiveData<Resource<List<TagUsageBase>>>

    /**
     * Returns a LiveData object containing the actuator card with the given radio id.
     */
    fun getActuatorByRadio(radioId: String): LiveData<Resource<Tag2>>

    /**
     * Returns a LiveData object containing an actuator card object.
     */
    fun getActuatorById(id: Int): LiveData<Resource<Tag2>>

    /**
     * Returns a LiveData object containing an actuator card object.
     */
    fun getActuatorByUid(uid: String): LiveData<Resource<Tag2>>

    /**
     * Returns the status of the actuator.
     */
    fun getActuatorStatus(radioId: String): LiveData<Resource<OwnerTag>>

    fun getActuatorTypes(): LiveData<Resource<List<DeletableTag>>>

    /**
     * Void payload: creation reports only its outcome, not the created tag.
     */
    fun createActuatorTag(tagCreationRequest: TagCreationRequest): LiveData<Resource<Void>>

    /**
     * Restarts the actuator with the given restart type.
     */
    fun restartActuator(id: Int, restartType: Int): LiveData<Resource<Boolean>>

    /**
     * Updates by numeric id, while settings and tag info are looked up by radio id.
     */
    fun updateActuatorTag(id: Int, tagEditionRequest: TagEditionRequest): LiveData<Resource<Void>>

    fun getActuatorSettings(radioId: String): LiveData<Resource<TagV2>>

    /**
     * Deletes the specified card.
     */
    fun deleteActuatorById(id: Int): LiveData<Resource<Boolean>>

    /**
     * A Boolean archive flag, so one call covers both true and false states.
     */
    fun archiveActuator(id: Int, archive: Boolean): LiveData<Resource<Boolean>>

    fun getActuatorTag(radioId: String): LiveData<Resource<ScannedTag>>

    /**
     * Usage is optional, but all four Boolean flags are always required.
     */
    suspend fun getFilteredTags(
        page: Int,
        pageSize: Int,
        unassignedOnly: Boolean,
        onlyBatteries: Boolean,
        onlyLost: Boolean,
        onlyAsleep: Boolean,
        usage: Int?
    ): TagSearchResult
}
