/*
 * Checks whether a package is installed. It uses getInstallSourceInfo on API 30 (R) and newer and
 * getPackageInfo on older versions, and treats NameNotFoundException as not installed.
 */
package ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.search.FileLogger

class PackageUtils {
    companion object {
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            // getInstallSourceInfo exists only from API 30, which is why the version is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                var exists = true

                try {
                    context.packageManager.getInstallSourceInfo(packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    // Only this newer path writes the miss to the file logger.
                    FileLogger.logConfig("[Utils::packageExists()] Could not retrieve package $packageName")
                    exists = false
                }
                return exists
            } else {
                return try {
                    context.getPackageManager().getPackageInfo(packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
        }
    }
}
