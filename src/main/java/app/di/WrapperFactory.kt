/*
 * Supplies Koin with a SetStaffPictureUseCase that wraps the StaffRepository resolved from the
 * requesting scope.
 */
package app.di

import app.repository.StaffRepository
import app.staff.SetStaffPictureUseCase
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for SetStaffPictureUseCase.
 */
internal object WrapperFactory : Lambda<SetStaffPictureUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SetStaffPictureUseCase> {

    override fun invoke(
        receiver: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder,
    ): SetStaffPictureUseCase {
        // A new use case is built on every call, while the StaffRepository instance comes from
        // whatever the scope's binding returns.
        return SetStaffPictureUseCase(receiver.get(StaffRepository::class, null, null))
    }
}
