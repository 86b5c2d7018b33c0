/*
 * Contract for tracking total attachment size and removing stored attachments one at a time or all
 * together.
 */
package app.util

/**
 * [Attachment] storage type.
 */
interface AttachmentStorage {

    val sizeOfTotalAttachment: Long
    fun remove(fileUri: String)
    fun deleteAll()

}
