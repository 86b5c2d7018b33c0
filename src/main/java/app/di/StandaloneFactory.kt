/*
 * Supplies Koin with a fresh InitialLoading instance, which is imported here under the alias
 * MainViewModel.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.interactor.InitialLoading as MainViewModel

/**
 * Factory provider for MainViewModel, which has no dependencies.
 */
internal object StandaloneFactory : Lambda<MainViewModel>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MainViewModel> {

    /**
     * Nothing is resolved from the scope, since the constructor takes no arguments.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): MainViewModel = MainViewModel()
}
