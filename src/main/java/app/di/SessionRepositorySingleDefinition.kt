package app.di

import android.content.Context
import app.repository.SessionRepository
import app.repository2.RingDataRepository
import app.network.ApiClient

/**
 * Callers get a RingDataRepository, but only through the SessionRepository type.
 */
val SessionRepositorySingleDefinition: vo.a_2.(so.a_2) -> SessionRepository =
        { RingDataRepository(e(Context::class, null, null), e(ApiClient::class, null, null)) }
