/*
 * Koin definition that builds an EditTagUseCase from the container's ActuatorRepository entry,
 * looked up by class with no qualifier; the supplied parameters are not used.
 */
package app.di

import app.repository.ActuatorRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tags.EditTagUseCase

internal object EditTagUseCaseFactory : Lambda<EditTagUseCase>(2), Function2<Scope, ParametersHolder, EditTagUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditTagUseCase {
        return EditTagUseCase(scope.get(ActuatorRepository::class, null, null))
    }
}
