/*
 * Supplies ContactRepository as a CallLogItemDataRepository built from the scope's ApiClient and
 * MessageMapper, so callers see only the ContactRepository type.
 */
package app.di

import app.mapper.MessageMapper
import app.repository.ContactRepository
import app.repository2.CallLogItemDataRepository
import app.network.ApiClient

val ContactRepositorySingleDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ContactRepository =
        {
            CallLogItemDataRepository(get(ApiClient::class, null, null), get(MessageMapper::class, null, null))
        }
