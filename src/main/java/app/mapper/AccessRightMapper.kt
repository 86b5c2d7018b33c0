/*
 * Converts access rights between the model, which keeps an isAdmin flag, and the data form, which
 * keeps a numeric right code. Reading counts codes 73 and 3008 as admin. Writing picks the code
 * from the type and the flag, so the two directions match only for types 2302 and 2303.
 */
package app.mapper

import app.model.AccessRight
import app.model2.AccessRightData

class AccessRightMapper {
    // Right code for an access-right type, granted or not; -1 for unknown types
    private fun toRightCode(type: Int, hasRight: Boolean): Int {
        return when (type) {
            // Example: type 2302 with isAdmin true gives 73, which isAdminRight reads back as
            // admin; with isAdmin false it gives 70, which reads back as not admin.
            2302 -> if (hasRight) 73 else 70
            2303 -> if (hasRight) 3008 else 3007
            else -> -1
        }
    }

    private fun isAdminRight(right: Int): Boolean {
        return right == 73 || right == 3008
    }

    fun toAccessRight(accessRightData: AccessRightData): AccessRight {
        return AccessRight(
            id = accessRightData.id,
            name = accessRightData.name,
            type = accessRightData.type,
            isAdmin = isAdminRight(accessRightData.right),
            listOrder = accessRightData.listOrder
        )
    }

    fun toAccessRightData(accessRight: AccessRight): AccessRightData {
        val entityId = accessRight.id
        val displayName = accessRight.name
        val type = accessRight.type
        // For any type other than 2302 or 2303 the code is -1 whatever the flag, so the right code
        // held by the data side does not come back from the model.
        val code = toRightCode(type, accessRight.isAdmin)
        val listOrder = accessRight.listOrder
        return AccessRightData(entityId, code, type, displayName, listOrder)
    }
}
