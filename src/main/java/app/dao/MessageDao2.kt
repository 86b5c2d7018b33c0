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
  @Query("SELECT * FROM MessageData")
  abstract fun observeMessages(): LiveData<List<MessageData>>

  @Transaction
  @Query("SELECT * FROM MessageData WHERE id = :messageId")
  abstract fun getMessage(messageId: Int): MessageData?

  @Query("DELETE FROM MessageGroupData WHERE messageId = :messageId")
  abstract fun deleteMessageLinks(messageId: Int)

  /**
   * Keeps only messages linked to a group that exists in groups. Messages with no link, or only
   * links to missing groups, are deleted.
   */
  @Query("DELETE FROM MessageData WHERE id NOT IN (SELECT MessageData.id FROM MessageData INNER JOIN MessageGroupData ON MessageData.id = MessageGroupData.messageId inner join GroupData on MessageGroupData.groupId = GroupData.id)")
  abstract fun deleteOrphanMessages()

  @Query("DELETE FROM MessageData")
  abstract fun deleteAllMessages()

  /**
   * Each message not archived (2) with the groups it is linked to through MessageGroupData.
   */
  @Transaction
  @Query("SELECT * FROM MessageData WHERE archived != 2")
  abstract fun observeMessageReads(): LiveData<List<MessageDataDetails>>

  @Query("DELETE FROM MessageGroupData")
  abstract fun deleteAllMessageLinks()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insertMessageLinks(links: List<MessageGroupData>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun saveMessages(messages: List<MessageData>) {
    // Messages and every link are cleared first, so this is a full replace.
    deleteAllMessages()
    deleteAllMessageLinks()
    // One link per destination group id of each message.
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
    // Old links for this message are deleted before the new ones go in, so the links match
    // destinationGroups exactly.
    deleteMessageLinks(message.id)
    insertMessageLinks(groups)
  }
}
