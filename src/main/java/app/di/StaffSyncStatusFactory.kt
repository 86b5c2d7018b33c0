/*
 * Koin definition that constructs a StaffSyncStatus over the StaffRepository entry, resolved by
 * class with no qualifier; the passed parameters are ignored.
 */
package app.di

import app.repository.StaffRepository
import app.usecase3.StaffSyncStatus
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StaffSyncStatusFactory : Lambda<StaffSyncStatus>(2), Function2<Scope, ParametersHolder, StaffSyncStatus> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StaffSyncStatus {
        return StaffSyncStatus(scope.get(StaffRepository::class, null, null))
    }
}
