/*
 * Creates a RecipientsViewModel from the scope's GroupsUseCase, RoleListViewModel and
 * DeviceRepository, so a RoleListViewModel definition must exist alongside the repositories.
 */
package app.di

import app.message.create.RecipientsViewModel
import app.repository.DeviceRepository
import app.usecase3.GroupsUseCase
import app.usecase3.RoleListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelRecipients : Function2<Scope, ParametersHolder, RecipientsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RecipientsViewModel(scope.get<GroupsUseCase>(), scope.get<RoleListViewModel>(), scope.get<DeviceRepository>())
}
