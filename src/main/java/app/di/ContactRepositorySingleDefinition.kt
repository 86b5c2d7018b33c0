package app.di

import app.mapper.MessageMapper
import app.repository.ContactRepository
import app.repository2.CallLogItemDataRepository
import app.network.ApiClient

/**
 * Callers get a CallLogItemDataRepository, but only through the ContactRepository type.
 */
val ContactRepositorySingleDefinition: vo.a_2.(so.a_2) -> ContactRepository =
        {
            CallLogItemDataRepository(e(ApiClient::class, null, null), e(MessageMapper::class, null, null))
        }
