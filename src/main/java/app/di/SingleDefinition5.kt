/*
 * Satisfies AdminAlarmRepository with a GroupRepository, the class from app.repository2, assembled
 * from ApiClient, AppPreferences, GroupMapper and GroupDao. It is constructed directly and
 * returned under the AdminAlarmRepository type.
 */
package app.di

import app.dao.GroupDao
import app.mapper.GroupMapper
import app.network.ApiClient
import app.repository.AdminAlarmRepository
import app.repository.AppPreferences
import app.repository2.GroupRepository
import org.koin.core.scope.Scope

internal val SingleDefinition5: Function2<Scope, org.koin.core.parameter.ParametersHolder, AdminAlarmRepository> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    GroupRepository(scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<GroupMapper>(GroupMapper::class, null, null),
            scope.get<GroupDao>(GroupDao::class, null, null))
}
