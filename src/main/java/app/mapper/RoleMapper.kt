package app.mapper

import app.model.Mode
import app.model.Role
import app.model2.RoleData
import app.repository.DeviceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps roles from repository data models to domain models and back
 */
class RoleMapper: KoinComponent {
    private val roleSettings: DeviceRepository by inject()

    fun toRole(roleData: RoleData?): Role {
        var role = ""

        // Display names starting with "ROLE_" are replaced by the device name looked up by role
        // id. Otherwise the display name is used, or "" if it is null.
        role = if (roleData?.displayName != null && roleData.displayName.startsWith("ROLE_"))
            roleSettings.getDeviceName(roleData.id)
        else
            roleData?.displayName ?: ""

        // A null roleData gives id 0, type code 2902 (Busy) and useGroups true. useTelephony
        // is always false here.
        return Role(
            id = roleData?.id ?: 0,
            type = RoleTypeFactory.create(roleData?.type ?: 2902),
            displayName = role,
            useGroups = roleData?.useGroups ?: true,
            useTelephony = false
        )
    }

    fun toRoleData(role: Role) = RoleData(
        id = role.id,
        displayName = role.displayName,
        useGroups = role.useGroups,
        type = role.type.id
    )

    /**
     * Code 2904 is not listed, so it also yields Ready.
     */
    companion object RoleTypeFactory {
        // Unknown role type codes fall back to Ready
        fun create(roleTypeInt: Int): Mode = when (roleTypeInt) {
            2901 -> Mode.Idle()
            2902 -> Mode.Busy()
            2903 -> Mode.Ready()
            2905 -> Mode.Standby()
            else -> Mode.Ready()
        }
    }
}
