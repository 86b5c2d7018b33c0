/*
 * Supplies a DeviceRepository by constructing EnumDataRepository, so a request answered by this
 * lambda gets that implementation. It needs a Context, the ApiClient type, AppPreferences and an
 * EnumDao, each resolved without a qualifier.
 */
package app.di

import android.content.Context
import app.dao.EnumDao
import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository2.EnumDataRepository
import org.koin.core.scope.Scope

internal val SingleDefinition1: Function2<Scope, org.koin.core.parameter.ParametersHolder, DeviceRepository> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    EnumDataRepository(scope.get<Context>(Context::class, null, null),
            scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<EnumDao>(EnumDao::class, null, null))
}
