/*
 * Builds an AdminContactMapper from a PhoneNumbersMapper and AppPreferences, passed in constructor
 * order; the phone-number mapper is resolved first, so a failure there stops the build before
 * AppPreferences is requested.
 */
package app.di

import app.mapper.AdminContactMapper
import app.mapper.PhoneNumbersMapper
import app.repository.AppPreferences
import org.koin.core.scope.Scope

internal val SingleDefinition7: Function2<Scope, org.koin.core.parameter.ParametersHolder, AdminContactMapper> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AdminContactMapper(scope.get<PhoneNumbersMapper>(PhoneNumbersMapper::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null))
}
