/*
 * Implements the ContactDao contract on a RoomDatabase. It writes contacts and their role,
 * location and group link rows, deletes them by contact id, and reads contacts back either as bare
 * ContactableData rows or as ContactableDataDetails that pair each row with its groups, roles,
 * labels and location. Each detailed read takes two passes over the ContactableData cursor: the
 * first collects contact ids into four sparse maps, four private loaders fill those maps from
 * junction-table joins, and the second builds one result per row from the cursor and the filled
 * maps. List fields are stored as strings through one shared Converters instance, and booleans as
 * 0/1 integers. The observe methods return LiveData that re-runs its read whenever any table it
 * lists changes.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.ContactableData;
import app.model2.ContactableDataDetails;
import app.model2.ContactableGroup;
import app.model2.ContactableLocation;
import app.model2.ContactableRole;
import app.model2.GroupData;
import app.model2.LabelData;
import app.model2.LocationData;
import app.model2.PhoneNumberData;
import app.model2.RoleData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends the abstract ContactDao so that the parent's concrete logic, such as saveContact, runs
 * on top of these overrides. The only state is the database handle, one Converters instance, and
 * adapters and statements built once in the constructor and reused for the object's whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDaoImpl extends ContactDao {
  // Database that every statement, query and transaction in this class runs against. The LiveData
  // reads also get their invalidation tracker from it.
  private final RoomDatabase __db;

  // One Converters instance shared by every bind and every read. It turns phone number lists and
  // integer lists into the strings stored in columns and back again. A list written through one of
  // its toString methods is read back through the matching stringTo method, so the two must stay
  // paired.
  private final Converters __converters = new Converters();

  // Writes whole ContactableData rows with INSERT OR REPLACE. Inserting a contact whose id already
  // exists replaces the stored row instead of failing with a constraint error.
  private final EntityInsertionAdapter<ContactableData> __insertionAdapterOfContactableData;

  // Writes one contact-to-role link row. With OR REPLACE, a row that clashes with an existing one
  // on a unique key replaces it rather than throwing.
  private final EntityInsertionAdapter<ContactableRole> __insertionAdapterOfContactableRole;

  // Writes one contact-to-location link row, with the same replace-on-conflict rule as the role
  // links.
  private final EntityInsertionAdapter<ContactableLocation> __insertionAdapterOfContactableLocation;

  // Writes one contact-to-group link row, with the same replace-on-conflict rule as the role
  // links.
  private final EntityInsertionAdapter<ContactableGroup> __insertionAdapterOfContactableGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each shared DELETE statement is handed out by acquire and handed back by release, so repeated
  // deletes reuse one compiled statement instead of preparing the SQL again on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRoles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  // Only wires adapters and shared statements to the given database and does no database work
  // itself. The SQL strings returned by createQuery are compiled later, when a statement is first
  // acquired.
  public ContactDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL and bind maps one entity onto its
    // placeholders. The adapter's insert methods call bind once per entity.
    this.__insertionAdapterOfContactableData = new EntityInsertionAdapter<ContactableData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 18 columns and 18 placeholders are positional. bind fills index 1 with id through
        // index 18 with locationId, so adding or reordering a column means changing both this list
        // and every bind index below.
        return "INSERT OR REPLACE INTO `ContactableData` (`id`,`displayName`,`type`,`picture`,`phoneNumbers`,`mainPhoneId`,`isOnPhone`,`status`,`function`,`groupIds`,`roleIds`,`currentRoleId`,`labelIds`,`preferredContactPosition`,`sessionPhoneNumber`,`archived`,`located`,`locationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactableData entity) {
        // The id is bound as a long even though the read side reads it back with getInt.
        statement.bindLong(1, entity.getId());
        // Nullable strings go through an explicit null check, because bindString on an Android
        // SQLite statement does not accept null. A null displayName is stored as SQL NULL, not as
        // an empty string.
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        // type is a plain int and is always bound. observeContactsByType later filters on this
        // column.
        statement.bindLong(3, entity.getType());
        if (entity.getPicture() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPicture());
        }
        // The whole phone number list is collapsed into one string in a single column. If the
        // converter returns null, the column gets NULL.
        final String _tmp = __converters.phoneNumbersToString(entity.getPhoneNumbers());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // mainPhoneId is a primitive int, so it has no NULL case and is always bound as a number.
        statement.bindLong(6, entity.getMainPhoneId());
        // Primitive booleans are stored as integers: true binds 1 and false binds 0. The reads
        // treat any non-zero value as true.
        final int _tmp_1 = entity.isOnPhone() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getStatus());
        if (entity.getFunction() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFunction());
        }
        // groupIds, roleIds and labelIds each pass through intListToString into their own text
        // column. This is separate from the link tables written by the junction adapters.
        final String _tmp_2 = __converters.intListToString(entity.getGroupIds());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __converters.intListToString(entity.getRoleIds());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // currentRoleId is a primitive int and is bound unconditionally.
        statement.bindLong(12, entity.getCurrentRoleId());
        final String _tmp_4 = __converters.intListToString(entity.getLabelIds());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        // preferredContactPosition is a primitive int and is bound unconditionally.
        statement.bindLong(14, entity.getPreferredContactPosition());
        if (entity.getSessionPhoneNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSessionPhoneNumber());
        }
        // archived is a nullable Integer, so a missing value is stored as NULL and stays distinct
        // from a stored 0.
        if (entity.getArchived() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getArchived());
        }
        // located is a three-state Boolean. Boolean.TRUE binds 1, Boolean.FALSE binds 0 and null
        // binds NULL. The reads reverse this, so a stored NULL comes back as null rather than
        // false.
        final Integer _tmp_5;
        if (entity.getLocated() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getLocated() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_5);
        }
        // locationId is a nullable Integer and is stored as NULL when absent. The location shown
        // in ContactableDataDetails comes instead from the ContactableLocation link table.
        if (entity.getLocationId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLocationId());
        }
      }
    };
    this.__insertionAdapterOfContactableRole = new EntityInsertionAdapter<ContactableRole>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Two positional columns: index 1 is the contact id and index 2 is the id of the linked
        // role. The location and group adapters below use the same layout with their own second
        // column.
        return "INSERT OR REPLACE INTO `ContactableRole` (`contactId`,`roleId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactableRole entity) {
        // Both ids are primitive values, so no null branches are needed for link rows.
        statement.bindLong(1, entity.getContactId());
        statement.bindLong(2, entity.getRoleId());
      }
    };
    this.__insertionAdapterOfContactableLocation = new EntityInsertionAdapter<ContactableLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ContactableLocation` (`contactId`,`locationId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactableLocation entity) {
        statement.bindLong(1, entity.getContactId());
        statement.bindLong(2, entity.getLocationId());
      }
    };
    this.__insertionAdapterOfContactableGroup = new EntityInsertionAdapter<ContactableGroup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ContactableGroup` (`contactId`,`groupId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactableGroup entity) {
        statement.bindLong(1, entity.getContactId());
        statement.bindLong(2, entity.getGroupId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactableData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroups = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Its single placeholder is bound to the contact id in deleteGroupLinks, so one call
        // removes every group link of that contact.
        final String _query = "DELETE FROM ContactableGroup WHERE contactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoles = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactableRole WHERE contactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocations = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactableLocation WHERE contactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactableData WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one contact row in its own transaction. Called from insert, this transaction nests
  // inside the caller's, and the row is committed only when the outermost transaction ends after
  // being marked successful.
  protected void insertData(final ContactableData data) {
    // Checks that the caller is not inside a coroutine-based (suspending) transaction before this
    // blocking transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactableData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(@NonNull final ContactableData data) {
    // Adds a second transaction level around insertData. If insertData throws,
    // setTransactionSuccessful on the next line is skipped and endTransaction in finally rolls the
    // insert back.
    __db.beginTransaction();
    try {
      insertData(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The parent's saveContact (read, insert, link deletes and re-inserts) runs in one transaction;
  // a failure rolls all of it back, and observers see the contact only with its links.
  @Override
  public void saveContact(@NonNull final ContactableData contactable) {
    __db.beginTransaction();
    try {
      super.saveContact(contactable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(@NonNull final List<? extends ContactableData> contacts) {
    // The whole list is written through one adapter call inside a single transaction. Either every
    // contact is stored or, if any bind or insert throws, none is. An empty list commits an empty
    // transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactableData.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAttributes(@NonNull final ContactableRole role) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactableRole.insert(role);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTags(@NonNull final ContactableLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactableLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGroupLinks(@NonNull final ContactableGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactableGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroupLinks(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and released in the
    // outer finally. It is therefore handed back for reuse even when the delete or the commit
    // throws. Index 1 holds the contact id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroups.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Removes every ContactableGroup row with this contactId. A contact without group links
        // deletes zero rows and still commits normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGroups.release(_stmt);
    }
  }

  @Override
  public void deleteTags(final int id) {
    __db.assertNotSuspendingTransaction();
    // Removes the contact's ContactableLocation rows, with the same acquire, transaction, release
    // order as deleteGroupLinks.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocations.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLocations.release(_stmt);
    }
  }

  @Override
  public void deleteAttributes(final int id) {
    __db.assertNotSuspendingTransaction();
    // Removes the contact's ContactableRole rows, with the same acquire, transaction, release
    // order as deleteGroupLinks.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoles.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRoles.release(_stmt);
    }
  }

  @Override
  public void deleteContact(final int id) {
    __db.assertNotSuspendingTransaction();
    // This statement deletes only the ContactableData row with this id. The ContactableGroup,
    // ContactableRole and ContactableLocation rows are removed by the three link-delete methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public ContactableData getContact(final int id) {
    final String _sql = "SELECT * FROM ContactableData WHERE id = ?";
    // The query object comes from a shared pool with one argument slot. It is released in finally,
    // after the cursor is closed, so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // here rather than letting a wrong field be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
      final int _cursorIndexOfMainPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPhoneId");
      // _cursorIndexOfRealTimeLocation holds the index of the isOnPhone column, and the isOnPhone
      // value is read through it below.
      final int _cursorIndexOfRealTimeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnPhone");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
      final int _cursorIndexOfRoleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roleIds");
      final int _cursorIndexOfCurrentRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRoleId");
      final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
      final int _cursorIndexOfPreferredContactPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredContactPosition");
      final int _cursorIndexOfSessionPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPhoneNumber");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLocated = CursorUtil.getColumnIndexOrThrow(_cursor, "located");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final ContactableData _result;
      // Only the first row is used. With no matching row, moveToFirst returns false and the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        final String _tmp;
        // A NULL phoneNumbers column is handed to the converter as null. What comes back in that
        // case is decided by Converters.
        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
        }
        final List<PhoneNumberData> _tmpPhoneNumbers;
        _tmpPhoneNumbers = __converters.stringToPhoneNumbers(_tmp);
        final int _tmpMainPhoneId;
        _tmpMainPhoneId = _cursor.getInt(_cursorIndexOfMainPhoneId);
        final boolean _tmpIsOnPhone;
        final int _tmp_1;
        // isOnPhone is read as an int and any non-zero value counts as true. A stored 1 or 2 both
        // yield true, and only 0 yields false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfRealTimeLocation);
        _tmpIsOnPhone = _tmp_1 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpFunction;
        if (_cursor.isNull(_cursorIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<Integer> _tmpGroupIds;
        _tmpGroupIds = __converters.stringToIntList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRoleIds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRoleIds);
        }
        final List<Integer> _tmpRoleIds;
        _tmpRoleIds = __converters.stringToIntList(_tmp_3);
        final int _tmpCurrentRoleId;
        _tmpCurrentRoleId = _cursor.getInt(_cursorIndexOfCurrentRoleId);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabelIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabelIds);
        }
        final List<Integer> _tmpLabelIds;
        _tmpLabelIds = __converters.stringToIntList(_tmp_4);
        final int _tmpPreferredContactPosition;
        _tmpPreferredContactPosition = _cursor.getInt(_cursorIndexOfPreferredContactPosition);
        final String _tmpSessionPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfSessionPhoneNumber)) {
          _tmpSessionPhoneNumber = null;
        } else {
          _tmpSessionPhoneNumber = _cursor.getString(_cursorIndexOfSessionPhoneNumber);
        }
        final Integer _tmpArchived;
        // isNull is checked first, so a NULL archived column gives null rather than the 0 that
        // getInt would return.
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmpArchived = null;
        } else {
          _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        }
        final Boolean _tmpRealTimeLocation;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfLocated);
        }
        // NULL maps to null, 0 to false and any other number to true, mirroring how bind stored
        // the three-state located value.
        _tmpRealTimeLocation = _tmp_5 == null ? null : _tmp_5 != 0;
        final Integer _tmpLocationId;
        // locationId keeps its NULL as null for the same reason as archived.
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        // Constructor arguments follow the same 18-column order that the insert adapter binds.
        _result = new ContactableData(_tmpId,_tmpDisplayName,_tmpType,_tmpPicture,_tmpPhoneNumbers,_tmpMainPhoneId,_tmpIsOnPhone,_tmpStatus,_tmpFunction,_tmpGroupIds,_tmpRoleIds,_tmpCurrentRoleId,_tmpLabelIds,_tmpPreferredContactPosition,_tmpSessionPhoneNumber,_tmpArchived,_tmpRealTimeLocation,_tmpLocationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ContactableDataDetails getContactSummary(final int id) {
    final String _sql = "SELECT * FROM ContactableData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The relation loads below read this cursor twice, so the full row set must stay available
    // between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
      final int _cursorIndexOfMainPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPhoneId");
      final int _cursorIndexOfRealTimeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnPhone");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
      final int _cursorIndexOfRoleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roleIds");
      final int _cursorIndexOfCurrentRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRoleId");
      final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
      final int _cursorIndexOfPreferredContactPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredContactPosition");
      final int _cursorIndexOfSessionPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPhoneNumber");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLocated = CursorUtil.getColumnIndexOrThrow(_cursor, "located");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      // The four maps are keyed by contact id. The three list maps give each contact an empty list
      // up front, so a contact without links ends up with an empty list rather than null.
      final LongSparseArray<ArrayList<GroupData>> _collectionGroupList = new LongSparseArray<ArrayList<GroupData>>();
      final LongSparseArray<ArrayList<RoleData>> _collectionRoleList = new LongSparseArray<ArrayList<RoleData>>();
      final LongSparseArray<ArrayList<LabelData>> _collectionLabelList = new LongSparseArray<ArrayList<LabelData>>();
      final LongSparseArray<LocationData> _collectionLocation = new LongSparseArray<LocationData>();
      // First pass: registers every id in each map. The containsKey guards keep one list per id
      // even if an id appeared on several rows.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if(!_collectionGroupList.containsKey(_tmpKey)) {
          _collectionGroupList.put(_tmpKey, new ArrayList<GroupData>());
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if(!_collectionRoleList.containsKey(_tmpKey_1)) {
          _collectionRoleList.put(_tmpKey_1, new ArrayList<RoleData>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if(!_collectionLabelList.containsKey(_tmpKey_2)) {
          _collectionLabelList.put(_tmpKey_2, new ArrayList<LabelData>());
        }
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        // The location map stores null as a placeholder. Only the key matters until loadLocations
        // fills it, and a contact without a location link keeps null.
        _collectionLocation.put(_tmpKey_3, null);
      }
      // Rewinds to before the first row so that the second pass starts again from the beginning.
      _cursor.moveToPosition(-1);
      // The loaders run only after the first pass, because each binds every collected id into one
      // IN list. Each writes only to its own map, so their order does not matter.
      ContactDaoImpl.this.loadGroups(_collectionGroupList);
      ContactDaoImpl.this.loadRoles(_collectionRoleList);
      ContactDaoImpl.this.loadLabels(_collectionLabelList);
      ContactDaoImpl.this.loadLocations(_collectionLocation);
      final ContactableDataDetails _result;
      if (_cursor.moveToFirst()) {
        // Each relation is looked up by the same id key used to fill it. For a contact with id 7,
        // the group list at key 7 is the one loadGroups appended to.
        final ArrayList<GroupData> _tmpGroupList = _collectionGroupList.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<RoleData> _tmpRoleList = _collectionRoleList.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<LabelData> _tmpLabelList = _collectionLabelList.get(_cursor.getLong(_cursorIndexOfId));
        final LocationData _tmpLocation = _collectionLocation.get(_cursor.getLong(_cursorIndexOfId));
        final ContactableData _tmpData;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
        }
        final List<PhoneNumberData> _tmpPhoneNumbers;
        _tmpPhoneNumbers = __converters.stringToPhoneNumbers(_tmp);
        final int _tmpMainPhoneId;
        _tmpMainPhoneId = _cursor.getInt(_cursorIndexOfMainPhoneId);
        final boolean _tmpIsOnPhone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRealTimeLocation);
        _tmpIsOnPhone = _tmp_1 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpFunction;
        if (_cursor.isNull(_cursorIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<Integer> _tmpGroupIds;
        _tmpGroupIds = __converters.stringToIntList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRoleIds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRoleIds);
        }
        final List<Integer> _tmpRoleIds;
        _tmpRoleIds = __converters.stringToIntList(_tmp_3);
        final int _tmpCurrentRoleId;
        _tmpCurrentRoleId = _cursor.getInt(_cursorIndexOfCurrentRoleId);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabelIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabelIds);
        }
        final List<Integer> _tmpLabelIds;
        _tmpLabelIds = __converters.stringToIntList(_tmp_4);
        final int _tmpPreferredContactPosition;
        _tmpPreferredContactPosition = _cursor.getInt(_cursorIndexOfPreferredContactPosition);
        final String _tmpSessionPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfSessionPhoneNumber)) {
          _tmpSessionPhoneNumber = null;
        } else {
          _tmpSessionPhoneNumber = _cursor.getString(_cursorIndexOfSessionPhoneNumber);
        }
        final Integer _tmpArchived;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmpArchived = null;
        } else {
          _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        }
        final Boolean _tmpRealTimeLocation;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfLocated);
        }
        _tmpRealTimeLocation = _tmp_5 == null ? null : _tmp_5 != 0;
        final Integer _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        _tmpData = new ContactableData(_tmpId,_tmpDisplayName,_tmpType,_tmpPicture,_tmpPhoneNumbers,_tmpMainPhoneId,_tmpIsOnPhone,_tmpStatus,_tmpFunction,_tmpGroupIds,_tmpRoleIds,_tmpCurrentRoleId,_tmpLabelIds,_tmpPreferredContactPosition,_tmpSessionPhoneNumber,_tmpArchived,_tmpRealTimeLocation,_tmpLocationId);
        // ContactableDataDetails pairs the rebuilt row with its four relations. The location may
        // be null while the three lists are never null.
        _result = new ContactableDataDetails(_tmpData,_tmpGroupList,_tmpRoleList,_tmpLabelList,_tmpLocation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public LiveData<List<ContactableDataDetails>> observeContactsByType(final int type) {
    final String _sql = "SELECT * FROM ContactableData WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The table list names every table the read depends on. A change to any link or relation
    // table, not just ContactableData, re-runs the callable. The false argument means the callable
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ContactableGroup",
        "GroupData","ContactableRole","RoleData","ContactableLabel","LabelData","ContactableLocation",
        "LocationData","ContactableData"}, false, new Callable<List<ContactableDataDetails>>() {
      @Override
      @Nullable
      public List<ContactableDataDetails> call() throws Exception {
        // Each run opens a fresh cursor from the same bound query object and closes it before
        // returning. The query object outlives the individual runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
          final int _cursorIndexOfMainPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPhoneId");
          final int _cursorIndexOfRealTimeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnPhone");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfRoleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roleIds");
          final int _cursorIndexOfCurrentRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRoleId");
          final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
          final int _cursorIndexOfPreferredContactPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredContactPosition");
          final int _cursorIndexOfSessionPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPhoneNumber");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfLocated = CursorUtil.getColumnIndexOrThrow(_cursor, "located");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final LongSparseArray<ArrayList<GroupData>> _collectionGroupList = new LongSparseArray<ArrayList<GroupData>>();
          final LongSparseArray<ArrayList<RoleData>> _collectionRoleList = new LongSparseArray<ArrayList<RoleData>>();
          final LongSparseArray<ArrayList<LabelData>> _collectionLabelList = new LongSparseArray<ArrayList<LabelData>>();
          final LongSparseArray<LocationData> _collectionLocation = new LongSparseArray<LocationData>();
          // Same first pass as getContactSummary, but over every row of the given type, so the
          // loaders receive all matching ids at once.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionGroupList.containsKey(_tmpKey)) {
              _collectionGroupList.put(_tmpKey, new ArrayList<GroupData>());
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionRoleList.containsKey(_tmpKey_1)) {
              _collectionRoleList.put(_tmpKey_1, new ArrayList<RoleData>());
            }
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionLabelList.containsKey(_tmpKey_2)) {
              _collectionLabelList.put(_tmpKey_2, new ArrayList<LabelData>());
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _collectionLocation.put(_tmpKey_3, null);
          }
          // Rewinds so the second moveToNext loop sees every row again.
          _cursor.moveToPosition(-1);
          ContactDaoImpl.this.loadGroups(_collectionGroupList);
          ContactDaoImpl.this.loadRoles(_collectionRoleList);
          ContactDaoImpl.this.loadLabels(_collectionLabelList);
          ContactDaoImpl.this.loadLocations(_collectionLocation);
          // The list is sized to the row count, so it never grows while being filled.
          final List<ContactableDataDetails> _result = new ArrayList<ContactableDataDetails>(_cursor.getCount());
          // Second pass: one ContactableDataDetails per row, in cursor order. Three contacts of
          // type 2 give a three-element list, and no contacts give an empty list, not null.
          while (_cursor.moveToNext()) {
            final ContactableDataDetails _item;
            final ArrayList<GroupData> _tmpGroupList = _collectionGroupList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<RoleData> _tmpRoleList = _collectionRoleList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<LabelData> _tmpLabelList = _collectionLabelList.get(_cursor.getLong(_cursorIndexOfId));
            final LocationData _tmpLocation = _collectionLocation.get(_cursor.getLong(_cursorIndexOfId));
            final ContactableData _tmpData;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
            }
            final List<PhoneNumberData> _tmpPhoneNumbers;
            _tmpPhoneNumbers = __converters.stringToPhoneNumbers(_tmp);
            final int _tmpMainPhoneId;
            _tmpMainPhoneId = _cursor.getInt(_cursorIndexOfMainPhoneId);
            final boolean _tmpIsOnPhone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRealTimeLocation);
            _tmpIsOnPhone = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<Integer> _tmpGroupIds;
            _tmpGroupIds = __converters.stringToIntList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoleIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoleIds);
            }
            final List<Integer> _tmpRoleIds;
            _tmpRoleIds = __converters.stringToIntList(_tmp_3);
            final int _tmpCurrentRoleId;
            _tmpCurrentRoleId = _cursor.getInt(_cursorIndexOfCurrentRoleId);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabelIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabelIds);
            }
            final List<Integer> _tmpLabelIds;
            _tmpLabelIds = __converters.stringToIntList(_tmp_4);
            final int _tmpPreferredContactPosition;
            _tmpPreferredContactPosition = _cursor.getInt(_cursorIndexOfPreferredContactPosition);
            final String _tmpSessionPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSessionPhoneNumber)) {
              _tmpSessionPhoneNumber = null;
            } else {
              _tmpSessionPhoneNumber = _cursor.getString(_cursorIndexOfSessionPhoneNumber);
            }
            final Integer _tmpArchived;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            }
            final Boolean _tmpRealTimeLocation;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfLocated);
            }
            _tmpRealTimeLocation = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            }
            _tmpData = new ContactableData(_tmpId,_tmpDisplayName,_tmpType,_tmpPicture,_tmpPhoneNumbers,_tmpMainPhoneId,_tmpIsOnPhone,_tmpStatus,_tmpFunction,_tmpGroupIds,_tmpRoleIds,_tmpCurrentRoleId,_tmpLabelIds,_tmpPreferredContactPosition,_tmpSessionPhoneNumber,_tmpArchived,_tmpRealTimeLocation,_tmpLocationId);
            _item = new ContactableDataDetails(_tmpData,_tmpGroupList,_tmpRoleList,_tmpLabelList,_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is garbage-collected, because the
      // LiveData can call call() many times with the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  @Override
  public LiveData<List<ContactableDataDetails>> observeAllContacts() {
    final String _sql = "SELECT * FROM ContactableData";
    // Zero argument slots, since this SQL has no placeholders and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"ContactableGroup",
        "GroupData","ContactableRole","RoleData","ContactableLabel","LabelData","ContactableLocation",
        "LocationData","ContactableData"}, false, new Callable<List<ContactableDataDetails>>() {
      @Override
      @Nullable
      public List<ContactableDataDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
          final int _cursorIndexOfMainPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPhoneId");
          final int _cursorIndexOfRealTimeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnPhone");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfRoleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roleIds");
          final int _cursorIndexOfCurrentRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRoleId");
          final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
          final int _cursorIndexOfPreferredContactPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredContactPosition");
          final int _cursorIndexOfSessionPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPhoneNumber");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfLocated = CursorUtil.getColumnIndexOrThrow(_cursor, "located");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final LongSparseArray<ArrayList<GroupData>> _collectionGroupList = new LongSparseArray<ArrayList<GroupData>>();
          final LongSparseArray<ArrayList<RoleData>> _collectionRoleList = new LongSparseArray<ArrayList<RoleData>>();
          final LongSparseArray<ArrayList<LabelData>> _collectionLabelList = new LongSparseArray<ArrayList<LabelData>>();
          // Location map for this read, with the same null-placeholder rule as the other detailed
          // reads.
          final LongSparseArray<LocationData> _collgroupLocation = new LongSparseArray<LocationData>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionGroupList.containsKey(_tmpKey)) {
              _collectionGroupList.put(_tmpKey, new ArrayList<GroupData>());
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionRoleList.containsKey(_tmpKey_1)) {
              _collectionRoleList.put(_tmpKey_1, new ArrayList<RoleData>());
            }
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionLabelList.containsKey(_tmpKey_2)) {
              _collectionLabelList.put(_tmpKey_2, new ArrayList<LabelData>());
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _collgroupLocation.put(_tmpKey_3, null);
          }
          // Rewinds after the first pass so the result loop starts at the first row.
          _cursor.moveToPosition(-1);
          ContactDaoImpl.this.loadGroups(_collectionGroupList);
          ContactDaoImpl.this.loadRoles(_collectionRoleList);
          ContactDaoImpl.this.loadLabels(_collectionLabelList);
          ContactDaoImpl.this.loadLocations(_collgroupLocation);
          // Capacity is the full contact count.
          final List<ContactableDataDetails> _result = new ArrayList<ContactableDataDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactableDataDetails _item;
            final ArrayList<GroupData> _tmpGroupList = _collectionGroupList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<RoleData> _tmpRoleList = _collectionRoleList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<LabelData> _tmpLabelList = _collectionLabelList.get(_cursor.getLong(_cursorIndexOfId));
            final LocationData _tmpLocation = _collgroupLocation.get(_cursor.getLong(_cursorIndexOfId));
            final ContactableData _tmpData;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
            }
            final List<PhoneNumberData> _tmpPhoneNumbers;
            _tmpPhoneNumbers = __converters.stringToPhoneNumbers(_tmp);
            final int _tmpMainPhoneId;
            _tmpMainPhoneId = _cursor.getInt(_cursorIndexOfMainPhoneId);
            final boolean _tmpIsOnPhone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRealTimeLocation);
            _tmpIsOnPhone = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<Integer> _tmpGroupIds;
            _tmpGroupIds = __converters.stringToIntList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoleIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoleIds);
            }
            final List<Integer> _tmpRoleIds;
            _tmpRoleIds = __converters.stringToIntList(_tmp_3);
            final int _tmpCurrentRoleId;
            _tmpCurrentRoleId = _cursor.getInt(_cursorIndexOfCurrentRoleId);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabelIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabelIds);
            }
            final List<Integer> _tmpLabelIds;
            _tmpLabelIds = __converters.stringToIntList(_tmp_4);
            final int _tmpPreferredContactPosition;
            _tmpPreferredContactPosition = _cursor.getInt(_cursorIndexOfPreferredContactPosition);
            final String _tmpSessionPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSessionPhoneNumber)) {
              _tmpSessionPhoneNumber = null;
            } else {
              _tmpSessionPhoneNumber = _cursor.getString(_cursorIndexOfSessionPhoneNumber);
            }
            final Integer _tmpArchived;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            }
            final Boolean _tmpRealTimeLocation;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfLocated);
            }
            _tmpRealTimeLocation = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            }
            _tmpData = new ContactableData(_tmpId,_tmpDisplayName,_tmpType,_tmpPicture,_tmpPhoneNumbers,_tmpMainPhoneId,_tmpIsOnPhone,_tmpStatus,_tmpFunction,_tmpGroupIds,_tmpRoleIds,_tmpCurrentRoleId,_tmpLabelIds,_tmpPreferredContactPosition,_tmpSessionPhoneNumber,_tmpArchived,_tmpRealTimeLocation,_tmpLocationId);
            _item = new ContactableDataDetails(_tmpData,_tmpGroupList,_tmpRoleList,_tmpLabelList,_tmpLocation);
            _result.add(_item);
          }
          // The list holds every stored contact, each with its relations.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at garbage collection, since the same query object serves every refresh of
      // this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Nullable
  @Override
  public Object getAllContactSummaries(
      @NonNull final Continuation<? super List<ContactableDataDetails>> continuation) {
    final String _sql = "SELECT * FROM ContactableData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactableDataDetails>>() {
      @Override
      @NonNull
      public List<ContactableDataDetails> call() throws Exception {
        // The read itself is the same two-pass pattern as observeAllContacts.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
          final int _cursorIndexOfMainPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPhoneId");
          final int _cursorIndexOfRealTimeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnPhone");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfRoleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roleIds");
          final int _cursorIndexOfCurrentRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRoleId");
          final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
          final int _cursorIndexOfPreferredContactPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredContactPosition");
          final int _cursorIndexOfSessionPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPhoneNumber");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfLocated = CursorUtil.getColumnIndexOrThrow(_cursor, "located");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final LongSparseArray<ArrayList<GroupData>> _collectionGroupList = new LongSparseArray<ArrayList<GroupData>>();
          final LongSparseArray<ArrayList<RoleData>> _collectionRoleList = new LongSparseArray<ArrayList<RoleData>>();
          final LongSparseArray<ArrayList<LabelData>> _collectionLabelList = new LongSparseArray<ArrayList<LabelData>>();
          // Location placeholders for the coroutine read, with the same null-until-loaded rule.
          final LongSparseArray<LocationData> _collgroupLocation = new LongSparseArray<LocationData>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionGroupList.containsKey(_tmpKey)) {
              _collectionGroupList.put(_tmpKey, new ArrayList<GroupData>());
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionRoleList.containsKey(_tmpKey_1)) {
              _collectionRoleList.put(_tmpKey_1, new ArrayList<RoleData>());
            }
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionLabelList.containsKey(_tmpKey_2)) {
              _collectionLabelList.put(_tmpKey_2, new ArrayList<LabelData>());
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _collgroupLocation.put(_tmpKey_3, null);
          }
          // Rewinds so that the result loop sees every row.
          _cursor.moveToPosition(-1);
          ContactDaoImpl.this.loadGroups(_collectionGroupList);
          ContactDaoImpl.this.loadRoles(_collectionRoleList);
          ContactDaoImpl.this.loadLabels(_collectionLabelList);
          ContactDaoImpl.this.loadLocations(_collgroupLocation);
          // One entry per stored contact, in cursor order.
          final List<ContactableDataDetails> _result = new ArrayList<ContactableDataDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactableDataDetails _item;
            final ArrayList<GroupData> _tmpGroupList = _collectionGroupList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<RoleData> _tmpRoleList = _collectionRoleList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<LabelData> _tmpLabelList = _collectionLabelList.get(_cursor.getLong(_cursorIndexOfId));
            final LocationData _tmpLocation = _collgroupLocation.get(_cursor.getLong(_cursorIndexOfId));
            final ContactableData _tmpData;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
            }
            final List<PhoneNumberData> _tmpPhoneNumbers;
            _tmpPhoneNumbers = __converters.stringToPhoneNumbers(_tmp);
            final int _tmpMainPhoneId;
            _tmpMainPhoneId = _cursor.getInt(_cursorIndexOfMainPhoneId);
            final boolean _tmpIsOnPhone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRealTimeLocation);
            _tmpIsOnPhone = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<Integer> _tmpGroupIds;
            _tmpGroupIds = __converters.stringToIntList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoleIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoleIds);
            }
            final List<Integer> _tmpRoleIds;
            _tmpRoleIds = __converters.stringToIntList(_tmp_3);
            final int _tmpCurrentRoleId;
            _tmpCurrentRoleId = _cursor.getInt(_cursorIndexOfCurrentRoleId);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabelIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabelIds);
            }
            final List<Integer> _tmpLabelIds;
            _tmpLabelIds = __converters.stringToIntList(_tmp_4);
            final int _tmpPreferredContactPosition;
            _tmpPreferredContactPosition = _cursor.getInt(_cursorIndexOfPreferredContactPosition);
            final String _tmpSessionPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSessionPhoneNumber)) {
              _tmpSessionPhoneNumber = null;
            } else {
              _tmpSessionPhoneNumber = _cursor.getString(_cursorIndexOfSessionPhoneNumber);
            }
            final Integer _tmpArchived;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            }
            final Boolean _tmpRealTimeLocation;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfLocated);
            }
            _tmpRealTimeLocation = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            }
            _tmpData = new ContactableData(_tmpId,_tmpDisplayName,_tmpType,_tmpPicture,_tmpPhoneNumbers,_tmpMainPhoneId,_tmpIsOnPhone,_tmpStatus,_tmpFunction,_tmpGroupIds,_tmpRoleIds,_tmpCurrentRoleId,_tmpLabelIds,_tmpPreferredContactPosition,_tmpSessionPhoneNumber,_tmpArchived,_tmpRealTimeLocation,_tmpLocationId);
            _item = new ContactableDataDetails(_tmpData,_tmpGroupList,_tmpRoleList,_tmpLabelList,_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This callable runs once, so the query object is released as soon as the cursor is
          // closed. That differs from the LiveData reads, which keep theirs until garbage
          // collection.
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  public LiveData<ContactableDataDetails> observeContact(final int id) {
    final String _sql = "SELECT * FROM ContactableData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"ContactableGroup",
        "GroupData","ContactableRole","RoleData","ContactableLabel","LabelData","ContactableLocation",
        "LocationData","ContactableData"}, false, new Callable<ContactableDataDetails>() {
      @Override
      @Nullable
      public ContactableDataDetails call() throws Exception {
        // Runs on each refresh with the id bound once in the enclosing method.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
          final int _cursorIndexOfMainPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPhoneId");
          final int _cursorIndexOfRealTimeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnPhone");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfRoleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roleIds");
          final int _cursorIndexOfCurrentRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRoleId");
          final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "labelIds");
          final int _cursorIndexOfPreferredContactPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredContactPosition");
          final int _cursorIndexOfSessionPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPhoneNumber");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfLocated = CursorUtil.getColumnIndexOrThrow(_cursor, "located");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final LongSparseArray<ArrayList<GroupData>> _collectionGroupList = new LongSparseArray<ArrayList<GroupData>>();
          final LongSparseArray<ArrayList<RoleData>> _collectionRoleList = new LongSparseArray<ArrayList<RoleData>>();
          final LongSparseArray<ArrayList<LabelData>> _collectionLabelList = new LongSparseArray<ArrayList<LabelData>>();
          final LongSparseArray<LocationData> _collectionLocation = new LongSparseArray<LocationData>();
          // With a single id the maps end up holding at most one key, so each loader issues at
          // most one small IN query.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionGroupList.containsKey(_tmpKey)) {
              _collectionGroupList.put(_tmpKey, new ArrayList<GroupData>());
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionRoleList.containsKey(_tmpKey_1)) {
              _collectionRoleList.put(_tmpKey_1, new ArrayList<RoleData>());
            }
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            if(!_collectionLabelList.containsKey(_tmpKey_2)) {
              _collectionLabelList.put(_tmpKey_2, new ArrayList<LabelData>());
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _collectionLocation.put(_tmpKey_3, null);
          }
          _cursor.moveToPosition(-1);
          ContactDaoImpl.this.loadGroups(_collectionGroupList);
          ContactDaoImpl.this.loadRoles(_collectionRoleList);
          ContactDaoImpl.this.loadLabels(_collectionLabelList);
          ContactDaoImpl.this.loadLocations(_collectionLocation);
          final ContactableDataDetails _result;
          // Only the first row becomes the result, and a missing row yields null.
          if (_cursor.moveToFirst()) {
            final ArrayList<GroupData> _tmpGroupList = _collectionGroupList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<RoleData> _tmpRoleList = _collectionRoleList.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<LabelData> _tmpLabelList = _collectionLabelList.get(_cursor.getLong(_cursorIndexOfId));
            final LocationData _tmpLocation = _collectionLocation.get(_cursor.getLong(_cursorIndexOfId));
            final ContactableData _tmpData;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
            }
            final List<PhoneNumberData> _tmpPhoneNumbers;
            _tmpPhoneNumbers = __converters.stringToPhoneNumbers(_tmp);
            final int _tmpMainPhoneId;
            _tmpMainPhoneId = _cursor.getInt(_cursorIndexOfMainPhoneId);
            final boolean _tmpIsOnPhone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRealTimeLocation);
            _tmpIsOnPhone = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpFunction;
            if (_cursor.isNull(_cursorIndexOfFunction)) {
              _tmpFunction = null;
            } else {
              _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<Integer> _tmpGroupIds;
            _tmpGroupIds = __converters.stringToIntList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoleIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoleIds);
            }
            final List<Integer> _tmpRoleIds;
            _tmpRoleIds = __converters.stringToIntList(_tmp_3);
            final int _tmpCurrentRoleId;
            _tmpCurrentRoleId = _cursor.getInt(_cursorIndexOfCurrentRoleId);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabelIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabelIds);
            }
            final List<Integer> _tmpLabelIds;
            _tmpLabelIds = __converters.stringToIntList(_tmp_4);
            final int _tmpPreferredContactPosition;
            _tmpPreferredContactPosition = _cursor.getInt(_cursorIndexOfPreferredContactPosition);
            final String _tmpSessionPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSessionPhoneNumber)) {
              _tmpSessionPhoneNumber = null;
            } else {
              _tmpSessionPhoneNumber = _cursor.getString(_cursorIndexOfSessionPhoneNumber);
            }
            final Integer _tmpArchived;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            }
            final Boolean _tmpRealTimeLocation;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfLocated);
            }
            _tmpRealTimeLocation = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            }
            _tmpData = new ContactableData(_tmpId,_tmpDisplayName,_tmpType,_tmpPicture,_tmpPhoneNumbers,_tmpMainPhoneId,_tmpIsOnPhone,_tmpStatus,_tmpFunction,_tmpGroupIds,_tmpRoleIds,_tmpCurrentRoleId,_tmpLabelIds,_tmpPreferredContactPosition,_tmpSessionPhoneNumber,_tmpArchived,_tmpRealTimeLocation,_tmpLocationId);
            _result = new ContactableDataDetails(_tmpData,_tmpGroupList,_tmpRoleList,_tmpLabelList,_tmpLocation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at garbage collection because every refresh reuses this bound query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list. The Converters used here is created directly in the __converters field
  // rather than being requested from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends each contact's labels from the ContactableLabel junction joined to LabelData. All ids
  // in the map are covered in one query, or in one query per chunk when there are too many.
  private void loadLabels(@NonNull final LongSparseArray<ArrayList<LabelData>> _map) {
    // An empty map means no contacts were read, so no statement is built and no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // More keys than RoomDatabase.MAX_BIND_PARAMETER_CNT would not fit as bind arguments in one
    // statement. The helper splits the map into chunks within that limit and calls this method
    // once per chunk. The true flag marks the values as lists that each chunk fills in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        loadLabels(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's contactId is selected last, at position 4, so that each result row can be
    // matched back to its map key.
    _stringBuilder.append("SELECT `LabelData`.`id` AS `id`,`LabelData`.`displayName` AS `displayName`,`LabelData`.`contactsIds` AS `contactsIds`,`LabelData`.`color` AS `color`,_junction.`contactId` FROM `ContactableLabel` AS _junction INNER JOIN `LabelData` ON (_junction.`labelId` = `LabelData`.`id`) WHERE _junction.`contactId` IN (");
    final int _inputSize = _map.size();
    // One ? is appended per key, separated by commas, so three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the rest of the SQL has no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order, which is ascending for a LongSparseArray, filling
    // placeholders 1 to n. The bind order does not affect which rows match.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column positions are fixed by the SELECT list above rather than looked up by name.
      // Reordering that list means changing these constants too.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDisplayName = 1;
      final int _cursorIndexOfContactsIds = 2;
      final int _cursorIndexOfColor = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose contactId has no list in the map is skipped. Every other row appends one
        // LabelData to that contact's list, in cursor order.
        final ArrayList<LabelData> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LabelData _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfContactsIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfContactsIds);
          }
          final List<Integer> _tmpContactsIds;
          // contactsIds is stored as a string and parsed with the same converter that the contact
          // rows use for their id lists.
          _tmpContactsIds = __converters.stringToIntList(_tmp);
          final Integer _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            // color is nullable, so a NULL column gives a null Integer rather than 0.
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          }
          _item_1 = new LabelData(_tmpId,_tmpDisplayName,_tmpContactsIds,_tmpColor);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the single location of each contact from ContactableLocation joined to LocationData.
  // Unlike the list loaders, it replaces the map value rather than appending to it.
  private void loadLocations(@NonNull final LongSparseArray<LocationData> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The false flag marks the values as single objects rather than lists. Each chunk's results
      // are written into a separate chunk map and copied back, rather than filled through shared
      // lists.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        loadLocations(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `LocationData`.`id` AS `id`,`LocationData`.`name` AS `name`,`LocationData`.`isRoom` AS `isRoom`,_junction.`contactId` FROM `ContactableLocation` AS _junction INNER JOIN `LocationData` ON (_junction.`locationId` = `LocationData`.`id`) WHERE _junction.`contactId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // contactId is the fourth selected column, at index 3, after id, name and isRoom.
      final int _itemKeyIndex = 3;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfIsRoom = 2;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used instead of get, because every value is still the null placeholder
        // and get would return null even for a requested id.
        if (_map.containsKey(_tmpKey)) {
          final LocationData _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpIsRoom;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRoom);
          // isRoom is stored as 0/1, and any non-zero value reads as true.
          _tmpIsRoom = _tmp != 0;
          _item_1 = new LocationData(_tmpId,_tmpName,_tmpIsRoom);
          // If a contact has several location links, each row overwrites the previous one, so the
          // last row the cursor returns wins. A contact with no link keeps its null.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each contact's roles from the ContactableRole junction joined to RoleData, with the
  // same empty-map, chunking and key-matching rules as loadLabels.
  private void loadRoles(@NonNull final LongSparseArray<ArrayList<RoleData>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        loadRoles(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `RoleData`.`id` AS `id`,`RoleData`.`displayName` AS `displayName`,`RoleData`.`useGroups` AS `useGroups`,`RoleData`.`type` AS `type`,_junction.`contactId` FROM `ContactableRole` AS _junction INNER JOIN `RoleData` ON (_junction.`roleId` = `RoleData`.`id`) WHERE _junction.`contactId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // contactId sits at index 4, after the four RoleData columns.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDisplayName = 1;
      final int _cursorIndexOfUseGroups = 2;
      final int _cursorIndexOfType = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A contact that is missing from the map is skipped, and every other matching row adds one
        // RoleData.
        final ArrayList<RoleData> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoleData _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final boolean _tmpUseGroups;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUseGroups);
          // useGroups is stored as an integer, and any non-zero value reads as true.
          _tmpUseGroups = _tmp != 0;
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _item_1 = new RoleData(_tmpId,_tmpDisplayName,_tmpUseGroups,_tmpType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each contact's groups from the ContactableGroup junction joined to GroupData, with the
  // same empty-map, chunking and key-matching rules as loadLabels.
  private void loadGroups(@NonNull final LongSparseArray<ArrayList<GroupData>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        loadGroups(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `GroupData`.`id` AS `id`,`GroupData`.`displayName` AS `displayName`,`GroupData`.`careImagesMail` AS `careImagesMail`,`GroupData`.`type` AS `type`,_junction.`contactId` FROM `ContactableGroup` AS _junction INNER JOIN `GroupData` ON (_junction.`groupId` = `GroupData`.`id`) WHERE _junction.`contactId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // contactId sits at index 4, after the four GroupData columns.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDisplayName = 1;
      final int _cursorIndexOfCareImagesMail = 2;
      final int _cursorIndexOfType = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<GroupData> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final GroupData _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpCareImagesMail;
          // careImagesMail is nullable text, so NULL stays null.
          if (_cursor.isNull(_cursorIndexOfCareImagesMail)) {
            _tmpCareImagesMail = null;
          } else {
            _tmpCareImagesMail = _cursor.getString(_cursorIndexOfCareImagesMail);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _item_1 = new GroupData(_tmpId,_tmpDisplayName,_tmpCareImagesMail,_tmpType);
          // Appended to the list created in the first pass, so a contact linked to two groups ends
          // up with two GroupData entries.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No body is generated for this method; any call fails.
  protected void insertDataList(List contacts) {
    throw new AbstractMethodError();
  }
}
