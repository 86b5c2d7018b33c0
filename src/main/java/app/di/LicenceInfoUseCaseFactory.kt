/*
 * Koin definition that builds a LicenceInfoUseCase from the PermissionRepository entry, resolved
 * by class with no qualifier or parameters; a missing entry makes the lookup throw.
 */
package app.di

import app.licence.LicenceInfoUseCase
import app.repository.PermissionRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LicenceInfoUseCaseFactory : Lambda<LicenceInfoUseCase>(2), Function2<Scope, ParametersHolder, LicenceInfoUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LicenceInfoUseCase {
        return LicenceInfoUseCase(scope.get(PermissionRepository::class, null, null))
    }
}
