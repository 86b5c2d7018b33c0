/*
 * Maps groups both ways between GroupData and Group, and turns a null careImagesMail into an empty
 * string when reading.
 */
package app.mapper

import app.model.Group
import app.model2.GroupData
import org.koin.core.component.KoinComponent

class GroupMapper : KoinComponent {
    fun toGroup(groupData: GroupData) : Group {
        return Group(groupData.id, groupData.displayName, groupData.careImagesMail ?: "")
    }
    fun toGroupData(group: Group) : GroupData {
        return GroupData(group.id, group.name, group.careImagesMail)
    }
}
