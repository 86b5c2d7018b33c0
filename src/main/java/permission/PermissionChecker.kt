/*
 * Declares a class that holds a text callback and defines no members.
 */
package permission

import app.repository.TextCallback

class PermissionChecker(private val permissionRepository: TextCallback)
