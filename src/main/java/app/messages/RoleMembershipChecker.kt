/*
 * Reports whether a message's destination roles cover every id from getProfileIds. Extra roles are
 * ignored, and an empty id list yields true.
 */
package app.messages

import app.model.Message
import app.repository.ProfileRepository

class RoleMembershipChecker(
	private val roleRepository: ProfileRepository
) {

	fun isSentToAllRoles(message: Message): Boolean {
		return message.destinationRoles
			.map { role -> role.id }
			.containsAll(roleRepository.getProfileIds())
	}
}
