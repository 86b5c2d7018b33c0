package app.call2

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager

/**
 * Prepares the phone for the app's calls: asks the user to make the app the default dialer, so its
 * in-call service (CallService) and dial pad handle calls.
 */
object PhoneCallHelper {

    fun prepare(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) &&
                !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
            ) {
                activity.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER), REQUEST_DIALER_ROLE)
            }
        } else {
            val telecomManager = activity.getSystemService(TelecomManager::class.java)
            if (telecomManager?.defaultDialerPackage != activity.packageName) {
                activity.startActivity(
                    Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
                )
            }
        }
    }

    private const val REQUEST_DIALER_ROLE = 12
}
