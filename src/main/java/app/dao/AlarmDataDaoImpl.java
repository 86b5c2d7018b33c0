/*
 * Stores and reads AlarmData rows through Room. Single and list inserts share one INSERT OR
 * REPLACE adapter, two reusable DELETE statements empty either the whole table or only rows whose
 * status is 2203, and two queries return LiveData that re-runs whenever Room's invalidation
 * tracker reports a change to the AlarmData table. Every write wraps its work in
 * beginTransaction(), setTransactionSuccessful() and endTransaction() on the shared __db, so an
 * exception ends the transaction without marking it successful. openTime passes through one shared
 * Converters instance in both directions, and the three boolean flags are stored as 1 or 0.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model2.AlarmData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDataDaoImpl extends AlarmDao {
  // Database handle given by the caller; every transaction, statement holder, query and LiveData
  // in this class is tied to it, so they all see the same tables and the same invalidation
  // tracker.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert() and insertAll(); it owns the INSERT text
  // and the bind() mapping from one AlarmData to the 19 placeholders.
  private final EntityInsertionAdapter<AlarmData> __insertAdapterOfAlarmData;

  // One instance shared by the insert binding and both read callables, so openTime is written with
  // dateToLong and read back with longToDate from the same object.
  private final Converters __converters = new Converters();

  // Holder for the compiled statement that empties AlarmData, used by deleteAllAlarms(); acquire()
  // lends it out and release() hands it back for the next call.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Holder for the status-filtered DELETE used by resetAlarms(), lent and returned in the same way
  // as the clear-all statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteClosed;

  // Only wires up the adapter and the two statement holders; no SQL is executed while the object
  // is being built.
  public AlarmDataDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlarmData = new EntityInsertionAdapter<AlarmData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite resolve a uniqueness conflict, such as an existing row
        // with the same key, by deleting the old row and inserting this one, so re-inserting an
        // alarm overwrites every column instead of failing. The column list fixes the placeholder
        // order that bind() fills, so adding or moving a column means renumbering the bind calls
        // below.
        return "INSERT OR REPLACE INTO `AlarmData` (`id`,`displayName`,`escalationLevel`,`locationName`,`latitude`,`longitude`,`type`,`status`,`performerName`,`performerId`,`iconUrl`,`openTime`,`priorityLevel`,`hasBeenDeviated`,`canBeClosedbyPhone`,`canBeClosedbyLDU`,`phoneNumber`,`sourcePersonPictureUrl`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlarmData entity) {
        // Placeholder numbers follow the column list one to one: index 1 is id, 12 is openTime, 19
        // is duration. Nullable getters are tested and bound with bindNull, while the numeric
        // fields go straight to bindLong.
        statement.bindLong(1, entity.getId());
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        statement.bindLong(3, entity.getEscalationLevel());
        if (entity.getLocationName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocationName());
        }
        // Latitude and longitude are read back as Double, so a missing coordinate stays SQL NULL
        // rather than becoming 0.0; the null test must come first because bindDouble takes a
        // primitive and unboxing null would throw.
        if (entity.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLongitude());
        }
        statement.bindLong(7, entity.getType());
        statement.bindLong(8, entity.getStatus());
        if (entity.getPerformerName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPerformerName());
        }
        statement.bindLong(10, entity.getPerformerId());
        if (entity.getIconUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIconUrl());
        }
        // The null test is made on the Long returned by dateToLong, not on the Date itself, so
        // that converter's result alone decides between bindNull and bindLong.
        final Long _tmp = __converters.dateToLong(entity.getOpenTime());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        statement.bindLong(13, entity.getPriorityLevel());
        // True is stored as 1 and false as 0; the read side treats any nonzero value as true, so a
        // stored 2 would also come back as true.
        final int _tmp_1 = entity.getHasBeenDeviated() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.getCanBeClosedbyPhone() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final int _tmp_3 = entity.getCanBeClosedbyLDU() ? 1 : 0;
        statement.bindLong(16, _tmp_3);
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPhoneNumber());
        }
        if (entity.getSourcePersonPictureUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSourcePersonPictureUrl());
        }
        statement.bindLong(19, entity.getDuration());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AlarmData";
      }
    };
    this.__preparedStmtOfDeleteClosed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose status equals 2203 are removed; rows with any other status, including
        // NULL, are kept because the comparison is not true for them.
        return "DELETE FROM AlarmData WHERE status = 2203";
      }
    };
  }

  // Single-row insert. setTransactionSuccessful() sits after the insert inside try, so it is skipped when the insert
  // throws, while endTransaction() in finally runs either way.
  @Override
  protected void insert(final AlarmData alarm) {
    // Room's guard for blocking calls: it fails before beginTransaction() if a suspending
    // transaction is in progress on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfAlarmData.insert(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes through one beginTransaction()/endTransaction() bracket, so a failure on any row skips setTransactionSuccessful() for the
  // entire batch, not just from that row on. An empty list still runs assertNotSuspendingTransaction(), beginTransaction() and endTransaction().
  @Override
  protected void insertAll(final List<? extends AlarmData> alarms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the elements one after another in list order, so when two
      // elements share a key under OR REPLACE the later one wins; for example, two alarms with id
      // 5 leave the second one's columns in the row.
      __insertAdapterOfAlarmData.insert(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement comes from its holder before the outer try. The outer finally hands it back with
  // release() after endTransaction() has run, even when execution throws.
  @Override
  public void deleteAllAlarms() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The returned count of removed rows is dropped; an already empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Removes only the rows matched by the status 2203 DELETE and keeps all others. The same
  // acquire, nested try and release shape as deleteAllAlarms() returns the statement even when the
  // delete throws.
  @Override
  public void resetAlarms() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClosed.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteClosed.release(_stmt);
    }
  }

  // LiveData for a single row. alarmId is bound once into the query here and every re-run of
  // call() uses that same binding, so observing another id needs a new call. The value is null
  // while no row matches, and it is recomputed after any change to the AlarmData table, not only
  // to the observed row.
  @NonNull
  @Override
  public LiveData<AlarmData> observeAlarm(final int alarmId) {
    // Takes a query object from Room's shared pool sized for one argument; placeholders count from
    // 1, so alarmId goes to index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AlarmData WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmId);
    // The table name array decides which changes trigger a re-query, and false means call() is not
    // wrapped in its own transaction. Room runs call() on its query executor when the LiveData
    // becomes active and again after each invalidation of AlarmData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AlarmData"}, false, new Callable<AlarmData>() {
      @Override
      @Nullable
      public AlarmData call() throws Exception {
        // Runs the bound query with no cursor copy and no cancellation signal; the finally below
        // closes the cursor whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter; a
          // missing column throws here instead of filling a field from the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfEscalationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "escalationLevel");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPerformerName = CursorUtil.getColumnIndexOrThrow(_cursor, "performerName");
          final int _cursorIndexOfPerformerId = CursorUtil.getColumnIndexOrThrow(_cursor, "performerId");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfPriorityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityLevel");
          final int _cursorIndexOfHasBeenDeviated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenDeviated");
          final int _cursorIndexOfCanBeClosedbyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeClosedbyPhone");
          final int _cursorIndexOfCanBeClosedbyLDU = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeClosedbyLDU");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSourcePersonPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePersonPictureUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final AlarmData _result;
          // Only the first row is mapped; with no row the result is null, and that null becomes
          // the LiveData's value.
          if (_cursor.moveToFirst()) {
            _result = new AlarmData();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.setDisplayName(_tmpDisplayName);
            final int _tmpEscalationLevel;
            _tmpEscalationLevel = _cursor.getInt(_cursorIndexOfEscalationLevel);
            _result.setEscalationLevel(_tmpEscalationLevel);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _result.setLocationName(_tmpLocationName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpPerformerName;
            if (_cursor.isNull(_cursorIndexOfPerformerName)) {
              _tmpPerformerName = null;
            } else {
              _tmpPerformerName = _cursor.getString(_cursorIndexOfPerformerName);
            }
            _result.setPerformerName(_tmpPerformerName);
            final int _tmpPerformerId;
            _tmpPerformerId = _cursor.getInt(_cursorIndexOfPerformerId);
            _result.setPerformerId(_tmpPerformerId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _result.setIconUrl(_tmpIconUrl);
            // openTime is read as a nullable Long first so that a NULL column reaches longToDate
            // as null rather than as a number.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfOpenTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfOpenTime);
            }
            final Date _tmpOpenTime;
            _tmpOpenTime = __converters.longToDate(_tmp);
            _result.setOpenTime(_tmpOpenTime);
            final int _tmpPriorityLevel;
            _tmpPriorityLevel = _cursor.getInt(_cursorIndexOfPriorityLevel);
            _result.setPriorityLevel(_tmpPriorityLevel);
            final boolean _tmpHasBeenDeviated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenDeviated);
            // Any nonzero stored value maps to true, mirroring the 1 or 0 written in bind().
            _tmpHasBeenDeviated = _tmp_1 != 0;
            _result.setHasBeenDeviated(_tmpHasBeenDeviated);
            final boolean _tmpCanBeClosedbyPhone;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeClosedbyPhone);
            _tmpCanBeClosedbyPhone = _tmp_2 != 0;
            _result.setCanBeClosedbyPhone(_tmpCanBeClosedbyPhone);
            final boolean _tmpCanBeClosedbyLDU;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanBeClosedbyLDU);
            _tmpCanBeClosedbyLDU = _tmp_3 != 0;
            _result.setCanBeClosedbyLDU(_tmpCanBeClosedbyLDU);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpSourcePersonPictureUrl;
            if (_cursor.isNull(_cursorIndexOfSourcePersonPictureUrl)) {
              _tmpSourcePersonPictureUrl = null;
            } else {
              _tmpSourcePersonPictureUrl = _cursor.getString(_cursorIndexOfSourcePersonPictureUrl);
            }
            _result.setSourcePersonPictureUrl(_tmpSourcePersonPictureUrl);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives single runs of call(), so release() waits until this callable is
      // collected instead of running after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of the whole table in ascending id order, recomputed after any change to AlarmData.
  // An empty table yields an empty list, never null, since call() always returns the list it
  // creates.
  @NonNull
  @Override
  public LiveData<List<AlarmData>> observeAllAlarms() {
    // No arguments, so nothing is bound; every re-run reuses this same pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AlarmData ORDER BY id", 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"AlarmData"}, false, new Callable<List<AlarmData>>() {
      @Override
      @NonNull
      public List<AlarmData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfEscalationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "escalationLevel");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPerformerName = CursorUtil.getColumnIndexOrThrow(_cursor, "performerName");
          final int _cursorIndexOfPerformerId = CursorUtil.getColumnIndexOrThrow(_cursor, "performerId");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openTime");
          final int _cursorIndexOfPriorityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityLevel");
          final int _cursorIndexOfHasBeenDeviated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenDeviated");
          final int _cursorIndexOfCanBeClosedbyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeClosedbyPhone");
          final int _cursorIndexOfCanBeClosedbyLDU = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeClosedbyLDU");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSourcePersonPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePersonPictureUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          // Pre-sized to the cursor's row count; rows are appended in cursor order, which the
          // ORDER BY makes ascending by id.
          final List<AlarmData> _result = new ArrayList<AlarmData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmData _item;
            // A new AlarmData per row, filled through setters, so each list element is a separate
            // object.
            _item = new AlarmData();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final int _tmpEscalationLevel;
            _tmpEscalationLevel = _cursor.getInt(_cursorIndexOfEscalationLevel);
            _item.setEscalationLevel(_tmpEscalationLevel);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpPerformerName;
            if (_cursor.isNull(_cursorIndexOfPerformerName)) {
              _tmpPerformerName = null;
            } else {
              _tmpPerformerName = _cursor.getString(_cursorIndexOfPerformerName);
            }
            _item.setPerformerName(_tmpPerformerName);
            final int _tmpPerformerId;
            _tmpPerformerId = _cursor.getInt(_cursorIndexOfPerformerId);
            _item.setPerformerId(_tmpPerformerId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item.setIconUrl(_tmpIconUrl);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfOpenTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfOpenTime);
            }
            final Date _tmpOpenTime;
            _tmpOpenTime = __converters.longToDate(_tmp);
            _item.setOpenTime(_tmpOpenTime);
            final int _tmpPriorityLevel;
            _tmpPriorityLevel = _cursor.getInt(_cursorIndexOfPriorityLevel);
            _item.setPriorityLevel(_tmpPriorityLevel);
            final boolean _tmpHasBeenDeviated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenDeviated);
            _tmpHasBeenDeviated = _tmp_1 != 0;
            _item.setHasBeenDeviated(_tmpHasBeenDeviated);
            final boolean _tmpCanBeClosedbyPhone;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeClosedbyPhone);
            _tmpCanBeClosedbyPhone = _tmp_2 != 0;
            _item.setCanBeClosedbyPhone(_tmpCanBeClosedbyPhone);
            final boolean _tmpCanBeClosedbyLDU;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanBeClosedbyLDU);
            _tmpCanBeClosedbyLDU = _tmp_3 != 0;
            _item.setCanBeClosedbyLDU(_tmpCanBeClosedbyLDU);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpSourcePersonPictureUrl;
            if (_cursor.isNull(_cursorIndexOfSourcePersonPictureUrl)) {
              _tmpSourcePersonPictureUrl = null;
            } else {
              _tmpSourcePersonPictureUrl = _cursor.getString(_cursorIndexOfSourcePersonPictureUrl);
            }
            _item.setSourcePersonPictureUrl(_tmpSourcePersonPictureUrl);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the zero-argument query back to Room's pool; until this runs, no other caller can
      // take this instance from the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The parent's replaceAlarms runs between beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is skipped and endTransaction() still
  // runs.
  @Override
  public void replaceAlarms(final List<AlarmData> alarms) {
    __db.beginTransaction();
    try {
      super.replaceAlarms(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because the only converter class this file uses, Converters, is created in one of its
  // own fields rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
