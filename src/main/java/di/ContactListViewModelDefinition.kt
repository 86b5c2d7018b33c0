package di

import app.contacts3.ContactListViewModel
import app.repository.AppPreferences
import app.repository.ContactRepository
import app.repository.DeviceRepository
import app.repository.RoleRepository
import app.usecase3.RightStateUseCase

/**
 * Builds ContactListViewModel from five dependencies, each requested from p1 by class with both
 * trailing arguments null.
 */
internal object ContactListViewModelDefinition :
    Function2<vo.a_2, so.a_2, ContactListViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): ContactListViewModel {
        // The parameter named repository takes RoleRepository; ContactRepository goes to
        // contactRepository.
        return ContactListViewModel(
            repository = p1.e(RoleRepository::class, null, null),
            rightStateUseCase = p1.e(RightStateUseCase::class, null, null),
            contactRepository = p1.e(ContactRepository::class, null, null),
            preferences = p1.e(AppPreferences::class, null, null),
            deviceRepository = p1.e(DeviceRepository::class, null, null)
        )
    }
}
