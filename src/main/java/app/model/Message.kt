package app.model

import androidx.lifecycle.LiveData
import java.util.Calendar

/**
 * A mailbox message; staff is the author as the contact list shows them, duration the lifetime in
 * minutes.
 */
data class Message(
    val id: Int,
    val staffId: Int,
    val staff: LiveData<StaffContact>,
    val body: String,
    val date: Calendar,
    val isPriority: Boolean,
    val getTTS: Boolean,
    val groups: List<Group>,
    val destinationRoles: List<Role>,
    val pictureId: Int?,
    val pictureUrl: String,
    val duration: Int,
    val isArchived: Boolean,
    val isOwn: Boolean,
    val isRead: Boolean,
    val status: Int = -1,
    val senderId: Int = -1
)
