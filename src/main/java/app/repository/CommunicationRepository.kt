/*
 * Suspending communication actions, each returning a Resource: close all for a staff id, transfer
 * a list, or close or open one.
 */
package app.repository

import app.core.Resource
import app.model.Communication

interface CommunicationRepository {
    suspend fun closeAll(staffId: Int): Resource<Boolean>
    suspend fun transfer(transferComms: List<Communication>): Resource<Communication>
    suspend fun close(communication: Communication): Resource<Communication>
    suspend fun open(communication: Communication): Resource<Communication>
}
