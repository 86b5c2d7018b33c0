/*
 * Creates an AlarmLookupUseCase around the unqualified AlarmRepository resolved from the scope;
 * each invocation constructs a new use case and ignores the injection parameters.
 */
package app.di

import app.repository.AlarmRepository
import app.usecase3.AlarmLookupUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmLookupUseCaseFactory : Lambda<AlarmLookupUseCase>(2), Function2<Scope, ParametersHolder, AlarmLookupUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmLookupUseCase =
        AlarmLookupUseCase(scope.get<AlarmRepository>(AlarmRepository::class, null, null))
}
