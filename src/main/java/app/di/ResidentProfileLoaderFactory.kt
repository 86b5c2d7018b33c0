/*
 * Creates a ResidentProfileLoader from the unqualified ResidentRepository in the Koin scope,
 * matching the admin loader factory except for the class it constructs, and ignores parameters.
 */
package app.di

import app.repository.ResidentRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resident.usecase.ResidentProfileLoader

internal object ResidentProfileLoaderFactory : Lambda<ResidentProfileLoader>(2), Function2<Scope, ParametersHolder, ResidentProfileLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidentProfileLoader =
        ResidentProfileLoader(scope.get<ResidentRepository>(ResidentRepository::class, null, null))
}
