/*
 * Fetches the actuator tag usages of one tag type, observed through a LiveData of Resource.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import tag.TagUsage

interface ActuatorTagRepository {
    fun getTagsByType(tagType: Int): LiveData<Resource<List<TagUsage>>>
}
