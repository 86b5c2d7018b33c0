/*
 * Constructs an AdminResidentMapper from six collaborators resolved out of the Koin scope: the
 * group, phone number, tag, smartwatch and access right mappers, plus the preferences repository.
 */
package app.di

import app.mapper.AdminResidentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfAdminResidentMapperSingleton : Function2<Scope, ParametersHolder, AdminResidentMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminResidentMapper {
        // Each get() infers its type from the matching constructor parameter.
        return AdminResidentMapper(
            groupMapper = scope.get(),
            phoneNumbersMapper = scope.get(),
            tagMapper = scope.get(),
            smartwatchMapper = scope.get(),
            accessRightMapper = scope.get(),
            preferencesRepository = scope.get(),
        )
    }
}
