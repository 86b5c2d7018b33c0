package app.di

import kotlin.jvm.internal.Lambda
import app.repository.ResidentRepository
import resident.usecase.AdminResidentLoader

private object AdminResidentLoaderFactory : Lambda<AdminResidentLoader>(2),
    Function2<vo.a_2, so.a_2, AdminResidentLoader> {
    /**
     * The cast to ResidentRepository throws if the looked-up object is of another type.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): AdminResidentLoader = AdminResidentLoader(
        scope.e(ResidentRepository::class, null, null) as ResidentRepository
    )
}
