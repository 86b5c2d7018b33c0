/*
 * Keeps located residents and their group memberships in a Room database. Resident rows go into
 * LocatedResidentData, with the groups list and phone numbers turned into strings by Converters;
 * resident–group pairs go into ResidentGroupData as separate link rows. Every write runs in its
 * own transaction after asserting that no suspending transaction is open, and the two deletes
 * share __execute. observeResidents returns LiveData that reruns when any of three tables change.
 * It groups linked GroupData rows by resident id, then pairs each resident, ordered by personName,
 * with its groups, taking them only from the link rows and not from the stored groups column.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.GroupData;
import app.model2.LocatedResidentData;
import app.model2.LocatedResidentDataDetails;
import app.model2.ResidentGroupData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete ResidentDao over LocatedResidentData and its ResidentGroupData links to GroupData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResidentDao2 extends ResidentDao {
  private final RoomDatabase __db;

  // The same Converters encode on write and decode in observeResidents, so intListToString must
  // round-trip with stringToIntList, and phoneNumbersToString with stringToPhoneNumbers.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<LocatedResidentData> __insertionAdapterOfLocatedResidentData;

  private final EntityInsertionAdapter<ResidentGroupData> __insertionAdapterOfResidentGroupData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllResidents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllResidentLinks;

  public ResidentDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds ten columns by position in the order listed; nullable fields bind SQL NULL, which
    // observeResidents reads back as null through its isNull checks.
    this.__insertionAdapterOfLocatedResidentData = new EntityInsertionAdapter<LocatedResidentData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LocatedResidentData` (`id`,`personName`,`personPictureUrl`,`groups`,`locationName`,`address`,`latitude`,`longitude`,`phoneNumbers`,`defaultPhoneNumber`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocatedResidentData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPersonName());
        if (entity.getPersonPictureUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPersonPictureUrl());
        }
        // Unlike the other converted field, groups has no null check here and is always bound as
        // the converter's string.
        statement.bindString(4, __converters.intListToString(entity.getGroups()));
        if (entity.getLocationName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocationName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        // Latitude and longitude are boxed Doubles, so an unknown coordinate is stored as NULL
        // rather than 0.0.
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        if (entity.getPhoneNumbers() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __converters.phoneNumbersToString(entity.getPhoneNumbers()));
        }
        if (entity.getDefaultPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDefaultPhoneNumber());
        }
      }
    };
    // Each link row pairs one resident id with one group id; on a conflict with an existing row,
    // the existing row is replaced.
    this.__insertionAdapterOfResidentGroupData = new EntityInsertionAdapter<ResidentGroupData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ResidentGroupData` (`residentId`,`groupId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResidentGroupData entity) {
        statement.bindLong(1, entity.getResidentId());
        statement.bindLong(2, entity.getGroupId());
      }
    };
    // This statement clears only the resident rows; link rows in ResidentGroupData are cleared by
    // the separate statement below.
    this.__preparedStmtOfDeleteAllResidents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM LocatedResidentData";
      }
    };
    this.__preparedStmtOfDeleteAllResidentLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ResidentGroupData";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insert(final LocatedResidentData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocatedResidentData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertAll(final List<? extends LocatedResidentData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocatedResidentData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All links in the list are written under one transaction, so a failure part way stores none of
  // them.
  @Override
  public void insertResidentLinks(final List<ResidentGroupData> residentGroups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResidentGroupData.insert(residentGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs one shared DELETE inside a transaction; the statement is acquired before it and released
  // in the outer finally, so it is returned even when the transaction throws.
  private void __execute(final SharedSQLiteStatement _shared) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _shared.acquire();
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
  public void deleteAllResidents() {
    __execute(__preparedStmtOfDeleteAllResidents);
  }

  @Override
  public void deleteAllResidentLinks() {
    __execute(__preparedStmtOfDeleteAllResidentLinks);
  }

  @Override
  public LiveData<List<LocatedResidentDataDetails>> observeResidents() {
    // Both queries are acquired once per LiveData and reused on every recompute; they go back to
    // the pool only in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocatedResidentData ORDER BY personName", 0);
    // The join yields one row per link, with every GroupData column plus residentId; a link whose
    // groupId matches no GroupData row is dropped.
    final RoomSQLiteQuery _links = RoomSQLiteQuery.acquire("SELECT `GroupData`.*, _junction.`residentId` FROM `ResidentGroupData` AS _junction INNER JOIN `GroupData` ON (_junction.`groupId` = `GroupData`.`id`)", 0);
    // The table list makes the LiveData recompute when any of the three tables changes, and the
    // true flag runs the Callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ResidentGroupData", "GroupData", "LocatedResidentData"}, true, new Callable<List<LocatedResidentDataDetails>>() {
      @Override
      @NonNull
      public List<LocatedResidentDataDetails> call() throws Exception {
        // Both queries run inside one transaction, so the links and the residents come from the
        // same state of the database.
        __db.beginTransaction();
        try {
          // Maps each resident id to its groups; for links (5, g1), (5, g2) and (7, g1), the map
          // becomes {5: [g1, g2], 7: [g1]}.
          final HashMap<Integer, List<GroupData>> _groups = new HashMap<Integer, List<GroupData>>();
          final Cursor _linkCursor = DBUtil.query(__db, _links, false, null);
          try {
            final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_linkCursor, "residentId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_linkCursor, "id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_linkCursor, "displayName");
            final int _cursorIndexOfCareImagesMail = CursorUtil.getColumnIndexOrThrow(_linkCursor, "careImagesMail");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_linkCursor, "type");
            while (_linkCursor.moveToNext()) {
              final int _key = _linkCursor.getInt(_itemKeyIndex);
              // The first link for a resident creates its list; later links append to it.
              List<GroupData> _list = _groups.get(_key);
              if (_list == null) {
                _list = new ArrayList<GroupData>();
                _groups.put(_key, _list);
              }
              // careImagesMail may be NULL, so it is checked before reading; the other group
              // columns are read directly.
              final String _tmpCareImagesMail = _linkCursor.isNull(_cursorIndexOfCareImagesMail) ? null : _linkCursor.getString(_cursorIndexOfCareImagesMail);
              _list.add(new GroupData(_linkCursor.getInt(_cursorIndexOfId), _linkCursor.getString(_cursorIndexOfDisplayName), _tmpCareImagesMail, _linkCursor.getInt(_cursorIndexOfType)));
            }
          } finally {
            // The link cursor is closed before the resident query opens, so only one cursor is
            // open at a time.
            _linkCursor.close();
          }
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
            final int _cursorIndexOfPersonPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "personPictureUrl");
            final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
            final int _cursorIndexOfDefaultPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPhoneNumber");
            // Presized to the row count, since each resident row yields exactly one entry.
            final List<LocatedResidentDataDetails> _result = new ArrayList<LocatedResidentDataDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final int _tmpId = _cursor.getInt(_cursorIndexOfId);
              final LocatedResidentData _resident = new LocatedResidentData(_tmpId,
                  _cursor.getString(_cursorIndexOfPersonName),
                  _cursor.isNull(_cursorIndexOfPersonPictureUrl) ? null : _cursor.getString(_cursorIndexOfPersonPictureUrl),
                  __converters.stringToIntList(_cursor.getString(_cursorIndexOfGroups)),
                  _cursor.isNull(_cursorIndexOfLocationName) ? null : _cursor.getString(_cursorIndexOfLocationName),
                  _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress),
                  _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude),
                  _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude),
                  _cursor.isNull(_cursorIndexOfPhoneNumbers) ? null : __converters.stringToPhoneNumbers(_cursor.getString(_cursorIndexOfPhoneNumbers)),
                  _cursor.isNull(_cursorIndexOfDefaultPhoneNumber) ? null : _cursor.getString(_cursorIndexOfDefaultPhoneNumber));
              // A resident with no link rows gets a fresh empty list instead of null; in the
              // example above, a resident 9 would get [].
              final List<GroupData> _tmpGroups = _groups.get(_tmpId);
              _result.add(new LocatedResidentDataDetails(_resident, _tmpGroups == null ? new ArrayList<GroupData>() : _tmpGroups));
            }
            // The transaction is marked successful only after every row is mapped; an exception
            // during mapping ends it without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releasing the pooled queries here ties their lifetime to this Callable, which the LiveData
      // holds.
      @Override
      protected void finalize() {
        _statement.release();
        _links.release();
      }
    });
  }
}
