/*
 * Room access to messages and their group links: MessageData rows, MessageGroupData rows that pair
 * a message id with a group id, and the GroupData rows those links point to. Writes replace on
 * conflict, the inherited saveMessages and updateMessages run in one transaction each, every
 * delete statement goes through __execute, and every message read goes through __readMessages.
 * observeMessageReads joins each message whose archived column is not 2 to its groups in memory.
 * The date and the destination group and role lists pass through Converters, and the picture id
 * and URI may be NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.GroupData;
import app.model2.MessageData;
import app.model2.MessageDataDetails;
import app.model2.MessageGroupData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete MessageDao2 over MessageData and its MessageGroupData links; the destination lists and
 * the date are kept through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao extends MessageDao2 {
  // All reads and writes of this class go through this one database.
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<MessageData> __insertionAdapterOfMessageData;

  private final EntityInsertionAdapter<MessageGroupData> __insertionAdapterOfMessageGroupData;

  // Each shared statement is compiled once and reused between calls; __execute borrows it and
  // gives it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageLinks;

  public MessageDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageData = new EntityInsertionAdapter<MessageData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen columns, filled by position 1 to 15 in this order; bind below must keep the same
        // order.
        return "INSERT OR REPLACE INTO `MessageData` (`id`,`staffId`,`content`,`pictureId`,`pictureUri`,`date`,`duration`,`isPriority`,`withTTS`,`destinationGroups`,`destinationRoles`,`archived`,`status`,`isRead`,`senderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStaffId());
        statement.bindString(3, entity.getContent());
        // pictureId and pictureUri are the only columns that become NULL when missing; the reader
        // turns NULL back into null.
        if (entity.getPictureId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPictureId());
        }
        if (entity.getPictureUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPictureUri());
        }
        // The date is stored as a long through dateToLong and read back with longToDate.
        statement.bindLong(6, __converters.dateToLong(entity.getDate()));
        statement.bindLong(7, entity.getDuration());
        // Booleans are stored as 1 or 0, and __readMessages treats any non-zero value as true.
        statement.bindLong(8, entity.isPriority() ? 1 : 0);
        statement.bindLong(9, entity.getWithTTS() ? 1 : 0);
        // Both destination lists become text through intListToString and come back through
        // stringToIntList.
        statement.bindString(10, __converters.intListToString(entity.getDestinationGroups()));
        statement.bindString(11, __converters.intListToString(entity.getDestinationRoles()));
        statement.bindLong(12, entity.getArchived());
        statement.bindLong(13, entity.getStatus());
        statement.bindLong(14, entity.isRead() ? 1 : 0);
        statement.bindLong(15, entity.getSenderId());
      }
    };
    this.__insertionAdapterOfMessageGroupData = new EntityInsertionAdapter<MessageGroupData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // One row per message and group pair: a message sent to groups 3 and 5 gets two rows, both
        // with the same messageId.
        return "INSERT OR REPLACE INTO `MessageGroupData` (`messageId`,`groupId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageGroupData entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindLong(2, entity.getGroupId());
      }
    };
    this.__preparedStmtOfDeleteMessageLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the links of one message; the message row itself stays.
        return "DELETE FROM MessageGroupData WHERE messageId = ?";
      }
    };
    this.__preparedStmtOfDeleteOrphanMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A message is kept only while at least one of its links points to a group still in
        // GroupData. Example: message 7 linked to groups 3 and 4, with only group 4 left in
        // GroupData, survives; once group 4 is gone too, or if it never had links, it is deleted.
        return "DELETE FROM MessageData WHERE id NOT IN (SELECT MessageData.id FROM MessageData INNER JOIN MessageGroupData ON MessageData.id = MessageGroupData.messageId inner join GroupData on MessageGroupData.groupId = GroupData.id)";
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the messages only; their links are removed separately by deleteAllMessageLinks.
        return "DELETE FROM MessageData";
      }
    };
    this.__preparedStmtOfDeleteAllMessageLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM MessageGroupData";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insert(final MessageData item) {
    // Refuses to run while a suspending transaction is open; without setTransactionSuccessful the
    // finally block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertAll(final List<? extends MessageData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any item also undoes the items
      // already written.
      __insertionAdapterOfMessageData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessageLinks(final List<MessageGroupData> links) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All links of the call are written in one transaction or none are.
      __insertionAdapterOfMessageGroupData.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveMessages(final List<MessageData> messages) {
    // The inherited saveMessages runs inside this one transaction, so all its writes and deletes
    // commit together or are rolled back together if it throws.
    __db.beginTransaction();
    try {
      super.saveMessages(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessages(final List<MessageData> messages) {
    // Same rule for the inherited updateMessages: one transaction around the whole body.
    __db.beginTransaction();
    try {
      super.updateMessages(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs one shared delete statement: binds the argument to the first placeholder when it is not
  // null, executes it in its own transaction, and gives the statement back even when the delete
  // throws.
  private void __execute(final SharedSQLiteStatement _shared, final Integer _arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _shared.acquire();
    // null marks a statement without a placeholder; binding it anyway would fail there.
    if (_arg != null) {
      _stmt.bindLong(1, _arg);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _shared.release(_stmt);
    }
  }

  @Override
  public void deleteMessageLinks(final int messageId) {
    // The message id fills the one placeholder of the link delete.
    __execute(__preparedStmtOfDeleteMessageLinks, messageId);
  }

  @Override
  public void deleteOrphanMessages() {
    // No argument: the orphan query has no placeholder.
    __execute(__preparedStmtOfDeleteOrphanMessages, null);
  }

  @Override
  public void deleteAllMessages() {
    __execute(__preparedStmtOfDeleteAllMessages, null);
  }

  @Override
  public void deleteAllMessageLinks() {
    __execute(__preparedStmtOfDeleteAllMessageLinks, null);
  }

  // Maps every row of a MessageData query to MessageData in constructor order; the column
  // positions are found by name, so a missing column throws.
  private List<MessageData> __readMessages(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfPictureId = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureId");
    final int _cursorIndexOfPictureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUri");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfIsPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriority");
    final int _cursorIndexOfWithTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "withTTS");
    final int _cursorIndexOfDestinationGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationGroups");
    final int _cursorIndexOfDestinationRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationRoles");
    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
    final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // NULL picture columns become null instead of 0 or an empty string, mirroring how bind wrote
      // them.
      final Integer _tmpPictureId = _cursor.isNull(_cursorIndexOfPictureId) ? null : _cursor.getInt(_cursorIndexOfPictureId);
      final String _tmpPictureUri = _cursor.isNull(_cursorIndexOfPictureUri) ? null : _cursor.getString(_cursorIndexOfPictureUri);
      _result.add(new MessageData(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfStaffId),
          _cursor.getString(_cursorIndexOfContent), _tmpPictureId, _tmpPictureUri,
          __converters.longToDate(_cursor.getLong(_cursorIndexOfDate)), _cursor.getInt(_cursorIndexOfDuration),
          _cursor.getInt(_cursorIndexOfIsPriority) != 0, _cursor.getInt(_cursorIndexOfWithTTS) != 0,
          __converters.stringToIntList(_cursor.getString(_cursorIndexOfDestinationGroups)),
          __converters.stringToIntList(_cursor.getString(_cursorIndexOfDestinationRoles)),
          _cursor.getInt(_cursorIndexOfArchived), _cursor.getInt(_cursorIndexOfStatus),
          _cursor.getInt(_cursorIndexOfIsRead) != 0, _cursor.getInt(_cursorIndexOfSenderId)));
    }
    return _result;
  }

  // Builds a LiveData for a query over MessageData without arguments; true makes Room treat the
  // read as transactional, and call() opens its own transaction, so each read sees one consistent
  // state. The query runs again whenever MessageData is invalidated.
  private LiveData<List<MessageData>> __observe(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MessageData"}, true, new Callable<List<MessageData>>() {
      @Override
      @NonNull
      public List<MessageData> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<MessageData> _result = __readMessages(_cursor);
            // Marked successful only after the rows have been read, so a failed read ends with a
            // rolled-back read transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MessageData>> observeMessages() {
    // Every message, whatever its archived or status value.
    return __observe("SELECT * FROM MessageData");
  }

  @Override
  @Nullable
  public MessageData getMessage(final int messageId) {
    // Runs at once on the caller's thread; an id with no row gives null.
    final String _sql = "SELECT * FROM MessageData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageData> _list = __readMessages(_cursor);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      // Used only once, so the statement goes back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MessageDataDetails>> observeMessageReads() {
    // Rows whose archived column equals 2 are left out; every other value is kept.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageData WHERE archived != 2", 0);
    // Every link joined to its group, with the link's messageId as an extra column so each group
    // can be filed under its message; links whose group is missing from GroupData drop out of the
    // inner join.
    final RoomSQLiteQuery _links = RoomSQLiteQuery.acquire("SELECT `GroupData`.*, _junction.`messageId` FROM `MessageGroupData` AS _junction INNER JOIN `GroupData` ON (_junction.`groupId` = `GroupData`.`id`)", 0);
    // Watches all three tables, so a change to links, groups or messages runs the whole callable
    // again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"MessageGroupData", "GroupData", "MessageData"}, true, new Callable<List<MessageDataDetails>>() {
      @Override
      @NonNull
      public List<MessageDataDetails> call() throws Exception {
        __db.beginTransaction();
        try {
          // Maps a message id to its groups; it is filled first from the links, so the message
          // pass only has to look ids up.
          final HashMap<Integer, List<GroupData>> _groups = new HashMap<Integer, List<GroupData>>();
          final Cursor _linkCursor = DBUtil.query(__db, _links, false, null);
          try {
            final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_linkCursor, "messageId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_linkCursor, "id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_linkCursor, "displayName");
            final int _cursorIndexOfCareImagesMail = CursorUtil.getColumnIndexOrThrow(_linkCursor, "careImagesMail");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_linkCursor, "type");
            // A message linked to groups 3 and 5 ends with a two-item list under its id; a group
            // linked to two messages is read once per link and stored as two separate objects.
            while (_linkCursor.moveToNext()) {
              final int _key = _linkCursor.getInt(_itemKeyIndex);
              List<GroupData> _list = _groups.get(_key);
              if (_list == null) {
                _list = new ArrayList<GroupData>();
                _groups.put(_key, _list);
              }
              // careImagesMail is the only nullable group column; NULL becomes null.
              final String _tmpCareImagesMail = _linkCursor.isNull(_cursorIndexOfCareImagesMail) ? null : _linkCursor.getString(_cursorIndexOfCareImagesMail);
              _list.add(new GroupData(_linkCursor.getInt(_cursorIndexOfId), _linkCursor.getString(_cursorIndexOfDisplayName), _tmpCareImagesMail, _linkCursor.getInt(_cursorIndexOfType)));
            }
          } finally {
            _linkCursor.close();
          }
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<MessageData> _messages = __readMessages(_cursor);
            final List<MessageDataDetails> _result = new ArrayList<MessageDataDetails>(_messages.size());
            for (MessageData _message : _messages) {
              // A message with no links, or whose links all point to missing groups, gets an empty
              // list, never null.
              final List<GroupData> _tmpGroups = _groups.get(_message.getId());
              _result.add(new MessageDataDetails(_message, _tmpGroups == null ? new ArrayList<GroupData>() : _tmpGroups));
            }
            // Both queries run inside the same transaction, so the links and the messages come
            // from one state of the database.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Both pooled queries are kept as long as the LiveData can run again and are released
        // together when the callable is collected.
        _statement.release();
        _links.release();
      }
    });
  }
}
