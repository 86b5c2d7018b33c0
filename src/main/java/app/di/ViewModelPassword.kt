/*
 * Builds a PasswordViewModel from the scope's LoginSaveUseCase and an Android Context, which must
 * itself be registered in Koin for resolution to work.
 */
package app.di

import android.content.Context
import app.password.PasswordViewModel
import app.usecase3.LoginSaveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelPassword : Function2<Scope, ParametersHolder, PasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PasswordViewModel(scope.get<LoginSaveUseCase>(), scope.get<Context>())
}
