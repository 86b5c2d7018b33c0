/*
 * Supplies SessionRepository as a RingDataRepository built from the Android Context and ApiClient
 * resolved in the Koin scope.
 */
package app.di

import android.content.Context
import app.repository.SessionRepository
import app.repository2.RingDataRepository
import app.network.ApiClient

val SessionRepositorySingleDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> SessionRepository =
        { RingDataRepository(get(Context::class, null, null), get(ApiClient::class, null, null)) }
