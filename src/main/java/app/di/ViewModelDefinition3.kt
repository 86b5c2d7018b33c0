/*
 * Builds a FileBrowserViewModel from a LoginStateUseCase and a LoginRepositoryHolder, resolving
 * the use case first to match the constructor's parameter order.
 */
package app.di

import app.filebrowser.FileBrowserViewModel
import app.login.LoginRepositoryHolder
import app.usecase2.LoginStateUseCase
import org.koin.core.scope.Scope

internal val ViewModelDefinition3: Function2<Scope, org.koin.core.parameter.ParametersHolder, FileBrowserViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    FileBrowserViewModel(scope.get<LoginStateUseCase>(LoginStateUseCase::class, null, null),
            scope.get<LoginRepositoryHolder>(LoginRepositoryHolder::class, null, null))
}
