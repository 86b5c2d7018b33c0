/*
 * Reports a permission name through the callback's onSuccess method.
 */
package permission

import app.repository.TextCallback

class PermissionGranter(private val permissionRepository: TextCallback) {
    fun grantPermission(permission: String) {
        this.permissionRepository.onSuccess(permission)
    }
}
