package app.di

import app.mapper.AccessRightMapper
import app.mapper.AdminVisitorMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.TagMapper
import app.repository.AppPreferences
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for AdminVisitorMapper.
 *
 * This provider is used by Koin to instantiate AdminVisitorMapper with its dependencies.
 */
internal object MultiDepSingleProvider : Lambda<AdminVisitorMapper>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminVisitorMapper> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return AdminVisitorMapper instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): AdminVisitorMapper =
        AdminVisitorMapper(
            receiver.get(PhoneNumbersMapper::class, null, null),
            receiver.get(TagMapper::class, null, null),
            receiver.get(AccessRightMapper::class, null, null),
            receiver.get(AppPreferences::class, null, null)
        )
}
