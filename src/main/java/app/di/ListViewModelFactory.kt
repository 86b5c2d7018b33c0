/*
 * Builds the AdminContactViewModel for Koin by looking up each constructor argument in the
 * requesting scope. The arguments mix device, picture and preference repositories with contact,
 * rights, name-check and radio status use cases.
 */
package app.di

import admin.contact.AdminContactViewModel
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.usecase3.PersonNameCheck
import app.usecase3.RightStateUseCase
import app.contact.usecase.GetContactInfosUseCase as ContactFormRepository
import app.contact.usecase.UpdateContactInfosUseCase as ContactGroupRepository
import app.contact.usecase.ArchiveContactUseCase as ContactNumberRepository
import app.contact.usecase.CreateContactUseCase as ContactSearchRepository
import kotlin.jvm.internal.Lambda
import tags.GetRadioStatusUseCase

/**
 * View model provider for AdminContactViewModel; resolves its 10 dependencies in constructor order.
 */
internal object ListViewModelFactory : Lambda<AdminContactViewModel>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminContactViewModel> {

    /**
     * Arguments are positional, so this order must follow the constructor's parameter list. The
     * four contact lookups go through import aliases, so the classes actually resolved are
     * GetContactInfosUseCase, UpdateContactInfosUseCase, CreateContactUseCase and
     * ArchiveContactUseCase, in that order. The definition parameters are never read.
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): AdminContactViewModel = AdminContactViewModel(
        receiver.get(DeviceRepository::class, null, null),
        receiver.get(PictureRepository::class, null, null),
        receiver.get(ContactFormRepository::class, null, null),
        receiver.get(ContactGroupRepository::class, null, null),
        receiver.get(ContactSearchRepository::class, null, null),
        receiver.get(ContactNumberRepository::class, null, null),
        receiver.get(AppPreferences::class, null, null),
        receiver.get(RightStateUseCase::class, null, null),
        receiver.get(PersonNameCheck::class, null, null),
        receiver.get(GetRadioStatusUseCase::class, null, null)
    )
}
