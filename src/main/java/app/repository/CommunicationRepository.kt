package app.repository

import app.core.Resource
import app.model.Communication

interface CommunicationRepository {
    suspend fun enquire(staffId: Int): Resource<Boolean>
    /**
     * Takes a list but returns a single Communication in the Resource.
     */
    suspend fun inform(transferComms: List<Communication>): Resource<Communication>
    suspend fun post(communication: Communication): Resource<Communication>
    suspend fun put(communication: Communication): Resource<Communication>
}
