package app.di

import android.content.Context
import app.emergency.EmergencyDialogController
import app.repository.DeviceRepository
import app.repository.UserProfileSource

/**
 * The controller receives a Context, so its lifetime is bounded by that Context.
 */
val EmergencyDialogControllerSingleDefinition: vo.a_2.(so.a_2) -> EmergencyDialogController =
        {
            EmergencyDialogController(
                e(Context::class, null, null),
                e(DeviceRepository::class, null, null),
                e(UserProfileSource::class, null, null))
        }
