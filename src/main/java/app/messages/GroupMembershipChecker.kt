/*
 * Reports whether a message was addressed to every alarm group. Extra groups are ignored, and an
 * empty alarm group list yields true.
 */
package app.messages

import app.model.Message
import app.repository.AdminAlarmRepository

class GroupMembershipChecker(
	private val groupRepository: AdminAlarmRepository
) {

	fun isSentToAllGroups(message: Message): Boolean {
		return message.groups
			.map { group -> group.id }
			.containsAll(groupRepository.alarmGroupIds)
	}
}
