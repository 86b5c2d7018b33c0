package app.di

import app.repository.DeviceRepository
import app.usecase.EnumUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Each call constructs a new EnumUseCase around the DeviceRepository obtained from the receiver.
 */
internal object ConfigServiceFactory : Lambda<EnumUseCase>(2), Function2<vo.a_2, so.a_2, EnumUseCase> {
    override fun invoke(receiver: vo.a_2, it: so.a_2): EnumUseCase
        = EnumUseCase(receiver.e(DeviceRepository::class, null, null))
}
