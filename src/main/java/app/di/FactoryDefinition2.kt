/*
 * Assembles a PhotoUrlResolver from three default definitions: AppPreferences, SiteInfoRepository
 * and UserProfileSource. Arguments are evaluated left to right, so if AppPreferences cannot be
 * resolved, the other two are never requested.
 */
package app.di

import app.repository.AppPreferences
import app.repository.SiteInfoRepository
import app.repository.UserProfileSource
import org.koin.core.scope.Scope
import settingsusecase.PhotoUrlResolver

internal val FactoryDefinition2: Function2<Scope, org.koin.core.parameter.ParametersHolder, PhotoUrlResolver> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    PhotoUrlResolver(scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<SiteInfoRepository>(SiteInfoRepository::class, null, null),
            scope.get<UserProfileSource>(UserProfileSource::class, null, null))
}
