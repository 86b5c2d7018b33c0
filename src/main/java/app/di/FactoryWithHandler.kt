package app.di

import app.repository.ResidentRepository
import kotlin.jvm.internal.Lambda
import resident.usecase.AdminResidentUpdater

/**
 * Factory provider for AdminResidentUpdater.
 *
 * This provider is used by Koin to instantiate AdminResidentUpdater with its dependencies.
 * A new instance is created each time it is requested.
 *
 * @see ResidentRepository for the dependency injected
 */
internal object FactoryWithHandler : Lambda<AdminResidentUpdater>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminResidentUpdater> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * This method is called by Koin when AdminResidentUpdater is requested.
     *
     * @param receiver The scope that resolves the ResidentRepository dependency
     * @param it The definition parameters (not used by this factory)
     * @return Newly created AdminResidentUpdater
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): AdminResidentUpdater {
        // Only ResidentRepository is needed. CacheFactory builds ResidentLoader from the same
        // type, and ViewModelWithThreeDepsFactory requests it too. An exception from the lookup
        // propagates to the caller, and no updater is created.
        return AdminResidentUpdater(receiver.get(ResidentRepository::class, null, null))
    }
}
