/*
 * Turns stored message records into Message models for display, and back again. Both read paths
 * share the same steps: fetch the author through AuthorContactViewModel, wrap each destination
 * role id in a Role named through DeviceRepository, prefix the picture URI with the account's base
 * URL, and mark the message as own when its staff id equals the account id. The wrapper path also
 * maps attached groups through GroupMapper and reads the date in UTC. Writing keeps only ids and
 * stored fields, while derived values such as staff, role names and picture URL are rebuilt on
 * each read.
 */
package app.mapper

import app.messages.AuthorContactViewModel
import app.model.Group
import app.model.Message
import app.model.Mode
import app.model.Role
import app.model2.MessageData
import app.model2.MessageDataDetails
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.RoleRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.TimeZone

class MailboxMapper : KoinComponent {
    /**
     * Koin resolves every collaborator lazily on first use, not when the mapper is constructed.
     */
    private val groupMapper : GroupMapper by inject()
    private val contactDao : RoleRepository by inject()
    private val labelDao : DeviceRepository by inject()
    private val account : AppPreferences by inject()
    private val profileDao : AuthorContactViewModel by inject()

    fun toMessageView(data: MessageData) : Message {
        val profile = profileDao.observeAuthorContact(data.staffId)
        // Only the stored value 2 counts as archived, and every other value reads as not archived.
        val archived : Boolean = (data.archived == 2)
        // Uses the device's default time zone, unlike the wrapper path below, which uses UTC.
        val calendar = Calendar.getInstance()
        calendar.time = data.date
        val roles = arrayListOf<Role>()
        for (role in data.destinationRoles) {
            // Each role starts as Busy with the last flag set to true, and only the id comes from
            // the stored data.
            roles.add(Role(role, Mode.Busy(), labelDao.getDeviceName(role), true))
        }
        val pictureUri = data.pictureUri
        // The URL is built by plain concatenation with no separator: base B/ and URI p.jpg give
        // B/p.jpg, while a null or empty URI gives an empty path.
        val picturePath = if (!pictureUri.isNullOrEmpty()) account.getPictureBaseUrl() + pictureUri else ""

        return Message(
            id = data.id,
            staffId = data.staffId,
            staff = profile,
            body = data.content,
            date = calendar,
            isPriority = data.isPriority,
            getTTS = data.withTTS,
            groups = listOf(),
            destinationRoles = roles,
            pictureId = data.pictureId,
            pictureUrl = picturePath,
            duration = data.duration,
            isArchived = archived,
            isOwn = data.staffId == account.getAccountId(),
            isRead = data.isRead,
            status = data.status
        )
    }
    fun toMessageViewFromWrapper(data: MessageDataDetails) : Message {
        val messageData = data.messageData
        val profile = profileDao.observeAuthorContact(messageData.staffId)
        val archived : Boolean = (messageData.archived == 2)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = messageData.date
        val roles = arrayListOf<Role>()
        for (role in messageData.destinationRoles) {
            roles.add(Role(role, Mode.Busy(), labelDao.getDeviceName(role), true))
        }
        // The list is presized to the group count. Each GroupData goes through GroupMapper, which
        // replaces a null careImagesMail with an empty string.
        val groups = ArrayList<Group>(data.groups.size)
        for (group in data.groups) {
            groups.add(groupMapper.toGroup(group))
        }
        val pictureUri = messageData.pictureUri
        val picturePath = if (!pictureUri.isNullOrEmpty()) account.getPictureBaseUrl() + pictureUri else ""
        return Message(
            id = messageData.id,
            staffId = messageData.staffId,
            staff = profile,
            body = messageData.content,
            date = calendar,
            isPriority = messageData.isPriority,
            getTTS = messageData.withTTS,
            groups = groups,
            destinationRoles = roles,
            pictureId = messageData.pictureId,
            pictureUrl = picturePath,
            duration = messageData.duration,
            isArchived = archived,
            isOwn = messageData.staffId == account.getAccountId(),
            isRead = messageData.isRead,
            status = messageData.status)
    }

    fun toMessageData(message: Message) : MessageData {
        val groups : ArrayList<Int> = ArrayList()
        val roles = arrayListOf<Int>()
        for (group in message.groups) { groups.add(group.id) }
        for (role in message.destinationRoles) { roles.add(role.id) }
        // Stores the Calendar's instant as a Date, which drops its time zone.
        val date = message.date.time
        val archive = 1
        return MessageData(
            message.id,
            message.staffId,
            message.body,
            message.pictureId,
            "",
            date,
            message.duration,
            message.isPriority,
            message.getTTS,
            groups,
            roles,
            archive,
            message.status,
            message.isRead)
    }
}
