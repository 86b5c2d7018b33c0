/*
 * Creates a ContactListViewModel from five scope lookups, RoleRepository, RightStateUseCase,
 * ContactRepository, AppPreferences and DeviceRepository, each resolved by class without a
 * qualifier or parameters.
 */
package di

import app.contacts3.ContactListViewModel
import app.repository.AppPreferences
import app.repository.ContactRepository
import app.repository.DeviceRepository
import app.repository.RoleRepository
import app.usecase3.RightStateUseCase

internal object ContactListViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContactListViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): ContactListViewModel {
        // Each named argument takes the class written beside it regardless of its name; for
        // example, contactableRepository receives RoleRepository and callLogItemRepository
        // receives ContactRepository.
        return ContactListViewModel(
            contactableRepository = p1.get(RoleRepository::class, null, null),
            hasRightUseCase = p1.get(RightStateUseCase::class, null, null),
            callLogItemRepository = p1.get(ContactRepository::class, null, null),
            preferencesRepository = p1.get(AppPreferences::class, null, null),
            enumRepository = p1.get(DeviceRepository::class, null, null)
        )
    }
}
