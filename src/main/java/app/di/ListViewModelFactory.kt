package app.di

import admin.contact.AdminContactViewModel
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.usecase3.PersonNameCheck
import app.usecase3.RightStateUseCase
import contacts.ContactFormRepository
import contacts.ContactGroupRepository
import contacts.ContactNumberRepository
import contacts.ContactSearchRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import tags.GetRadioStatusUseCase

/**
 * View model provider for AdminContactViewModel; resolves its 10 dependencies in constructor order.
 */
internal object ListViewModelFactory : Lambda<AdminContactViewModel>(2), Function2<vo.a_2, so.a_2, AdminContactViewModel> {

    /**
     * The ten lookups are passed by position and must follow AdminContactViewModel's constructor
     * order. Kotlin evaluates them left to right, so if one throws, the later ones are not
     * requested and no view model is built. Each call constructs a new instance.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): AdminContactViewModel = AdminContactViewModel(
        receiver.e(DeviceRepository::class, null, null),
        receiver.e(PictureRepository::class, null, null),
        receiver.e(ContactFormRepository::class, null, null),
        receiver.e(ContactGroupRepository::class, null, null),
        receiver.e(ContactSearchRepository::class, null, null),
        receiver.e(ContactNumberRepository::class, null, null),
        receiver.e(AppPreferences::class, null, null),
        receiver.e(RightStateUseCase::class, null, null),
        receiver.e(PersonNameCheck::class, null, null),
        receiver.e(GetRadioStatusUseCase::class, null, null)
    )
}
