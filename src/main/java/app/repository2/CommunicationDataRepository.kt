/*
 * Maps Communication objects to message data, sends them through the communication API and maps
 * any returned body back, wrapping each outcome in a Resource whose errors all use code -1. Only
 * closeAll catches exceptions; transfer, close and open let failures from the network call or
 * mapper reach the caller.
 */
package app.repository2

import api.CommunicationApi
import app.mapper.CommunicationMapper
import app.model.Communication
import app.network.ApiClient

class CommunicationDataRepository(
    networkInstance: ApiClient,
    private val communicationMapper: CommunicationMapper
) : app.repository.CommunicationRepository {

    /**
     * Created once from the client's Retrofit instance and shared by every call.
     */
    private val api = networkInstance.retrofit.create(CommunicationApi::class.java)

    override suspend fun closeAll(staffId: Int): app.core.Resource<Boolean> {
        return try {
            // The returned value is not read; reaching the next line without a thrown error is
            // what counts as success.
            api.closeAllCommunications(staffId)
            return app.core.Resource.success(true)
        } catch (e: Throwable) {
            // A null exception message becomes the text "null" through toString.
            app.core.Resource.error(-1, e.message.toString(), false)
        }
    }

    override suspend fun transfer(transferComms: List<Communication>): app.core.Resource<Communication> {
        val communications = transferComms.map { communicationMapper.toMessageData(it) }
        val response = api.transferCommunications(communications)

        // A successful status with a null body also lands in the error branch, carrying the status
        // message.
        return when (response.isSuccessful && response.body() != null) {
            true -> app.core.Resource.success(communicationMapper.toCommunication(response.body()!!))
            false -> app.core.Resource.error(-1, response.message(), null)
        }
    }

    override suspend fun close(communication: Communication): app.core.Resource<Communication> {
        val communication = communicationMapper.toMessageData(communication)
        val communicationResponse = api.closeCommunication(communication)
        return if (communicationResponse.isSuccessful) {
            var body = communicationResponse.body()
            if (body == null)
                // Unlike transfer, an empty body on a successful status gets this fixed message
                // rather than the status message.
                app.core.Resource.error(-1, "Empty body", null)
            else
                app.core.Resource.success(communicationMapper.toCommunication(body))
        } else {
            app.core.Resource.error(-1, communicationResponse.message(), null)
        }
    }

    override suspend fun open(communication: Communication): app.core.Resource<Communication> {
        val communication = communicationMapper.toMessageData(communication)
        val communicationResponse = api.openCommunication(communication)
        return if (communicationResponse.isSuccessful) {
            val data = communicationResponse.body()
            if (data == null)
                app.core.Resource.error(-1, "Empty body", null)
            else {
                app.core.Resource.success(communicationMapper.toCommunication(data))
            }
        } else {
            app.core.Resource.error(-1, communicationResponse.message().toString(), null)
        }
    }
}
