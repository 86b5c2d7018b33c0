/*
 * Supplies Koin with an EnumUseCase built around the DeviceRepository that the requesting scope
 * resolves.
 */
package app.di

import app.repository.DeviceRepository
import app.usecase.EnumUseCase
import kotlin.jvm.internal.Lambda

internal object ConfigServiceFactory : Lambda<EnumUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EnumUseCase> {
    /**
     * Definition parameters are ignored, and a missing DeviceRepository binding makes the get call
     * fail.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): EnumUseCase
        = EnumUseCase(receiver.get(DeviceRepository::class, null, null))
}
