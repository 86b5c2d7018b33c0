/*
 * Keeps a set of permission names in the default SharedPreferences under LOCAL_PERMISSIONS.
 * onSuccess adds a name and onError removes it. Both read the stored set, build a new set with
 * Kotlin's plus or minus, and write it back with apply, which saves asynchronously.
 */
package app.repository2

import android.content.Context
import android.content.SharedPreferences
import app.repository.TextCallback

class PermissionRepository(context: Context) : TextCallback {

    private val preferences: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)

    override fun onSuccess(permission: String) {
        val stringSet = preferences.getStringSet(
            "LOCAL_PERMISSIONS",
            emptySet()
        )

        if (stringSet != null) {
            // A new set is built rather than modifying the instance getStringSet returns. Adding a
            // name that is already stored leaves the contents unchanged.
            val newPermissions = stringSet + permission

            preferences.edit().putStringSet(
                "LOCAL_PERMISSIONS",
                newPermissions
            ).apply()
        }
    }

    override fun onError(permission: String) {
        val stringSet = preferences.getStringSet(
            "LOCAL_PERMISSIONS",
            emptySet()
        )

        if (stringSet != null) {
            // Removing a name that is not stored still rewrites the same contents.
            val newPermissions = stringSet - permission

            preferences.edit().putStringSet(
                "LOCAL_PERMISSIONS",
                newPermissions
            ).apply()
        }
    }

    companion object
}
