/*
 * Room access to messages and their message_group links to destination groups. saveMessages
 * replaces everything, while updateMessages and saveMessage upsert one message at a time and
 * rebuild its links. observeMessageReads joins messages with groups, read records and persons.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model2.MessageData
import app.model2.MessageDataDetails
import app.model2.MessageGroupData

@Dao
abstract class MessageDao2 : BaseDao<MessageData>() {
  @Transaction
  @Query("SELECT * FROM messages")
  abstract fun observeMessages(): LiveData<List<MessageData>>

  @Transaction
  @Query("SELECT * FROM messages WHERE id = :messageId")
  abstract fun getMessage(messageId: Int): MessageData?

  @Query("DELETE FROM message_group WHERE message_id = :messageId")
  abstract fun deleteMessageLinks(messageId: Int)

  /**
   * A message survives only if at least one of its links points at a row in groups; unlinked
   * messages and those linked only to missing groups are removed.
   */
  @Query("DELETE FROM messages WHERE id NOT IN (SELECT id FROM messages INNER JOIN message_group ON messages.id = message_group.message_id inner join groups on message_group.group_id = groups.id)")
  abstract fun deleteOrphanMessages()

  @Query("DELETE FROM messages")
  abstract fun deleteAllMessages()

  /**
   * Inner joins mean a message appears once per pairing of group and read, and messages with no
   * reads are left out.
   */
  @Query("SELECT * FROM messages JOIN message_group ON messages.id = message_group.message_id JOIN message_reads ON messages.id = message_reads.message INNER JOIN persons ON message_reads.reader = persons.id INNER JOIN groups ON message_group.group_id = groups.id")
  abstract fun observeMessageReads(): LiveData<List<MessageDataDetails>>

  @Query("DELETE FROM message_group")
  abstract fun deleteAllMessageLinks()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insertMessageLinks(links: List<MessageGroupData>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun saveMessages(messages: List<MessageData>) {
    deleteAllMessages()
    deleteAllMessageLinks()
    // Links are built from destinationGroups; a message with two groups yields two link rows.
    val groups: MutableList<MessageGroupData> = mutableListOf<MessageGroupData>().apply {
      messages.forEach { message ->
        addAll(message.destinationGroups.map { MessageGroupData(message.id, it) })
      }
    }
    insertAll(messages)
    insertMessageLinks(groups)
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun updateMessages(messages: List<MessageData>) {
    messages.forEach { message ->
      val read: Boolean? = getMessage(message.id)?.isRead
      val isRead: Boolean = read ?: false
      saveMessage(message.copy(isRead = isRead))
    }
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveMessage(message: MessageData) {
    insert(message)
    val groups: MutableList<MessageGroupData> = mutableListOf<MessageGroupData>().apply {
      addAll(message.destinationGroups.map { MessageGroupData(message.id, it) })
    }
    // Clearing this message's old links before inserting means groups removed from
    // destinationGroups lose their link.
    deleteMessageLinks(message.id)
    insertMessageLinks(groups)
  }
}
