package app.di

import app.repository.StaffRepository
import app.staff.SetStaffPictureUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for SetStaffPictureUseCase.
 */
internal object WrapperFactory : Lambda<SetStaffPictureUseCase>(2), Function2<vo.a_2, so.a_2, SetStaffPictureUseCase> {

    override fun invoke(
        receiver: vo.a_2,
        it: so.a_2,
    ): SetStaffPictureUseCase {
        // StaffRepository is looked up before construction. If the lookup throws, no
        // SetStaffPictureUseCase is created.
        return SetStaffPictureUseCase(receiver.e(StaffRepository::class, null, null))
    }
}
