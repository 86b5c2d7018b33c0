/*
 * Creates an EmergencyDialogController from the Android Context, DeviceRepository and
 * UserProfileSource resolved in the Koin scope.
 */
package app.di

import android.content.Context
import app.emergency.EmergencyDialogController
import app.repository.DeviceRepository
import app.repository.UserProfileSource

/**
 * Koin throws while resolving if any of these three types has no definition reachable from this
 * scope.
 */
val EmergencyDialogControllerSingleDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> EmergencyDialogController =
        {
            EmergencyDialogController(
                get(Context::class, null, null),
                get(DeviceRepository::class, null, null),
                get(UserProfileSource::class, null, null))
        }
