/*
 * Reports a permission name through the callback's onError method.
 */
package permission

import app.repository.TextCallback

class PermissionRevoker(private val permissionRepository: TextCallback) {
    fun revokePermission(permission: String) {
        this.permissionRepository.onError(permission)
    }
}
