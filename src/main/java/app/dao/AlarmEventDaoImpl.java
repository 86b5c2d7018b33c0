/*
 * Writes lists of AlarmEventData rows and observes the events of one alarm through Room.
 * insertAll() binds each event to an INSERT OR REPLACE statement inside a single transaction,
 * while observeAlarmEvents() returns LiveData that re-runs its query whenever the AlarmEventData
 * table changes. A shared Converters instance turns the time Date into a long and the
 * notifications list into a string on the way in, and reverses both on the way out; rows are
 * rebuilt through the eight-argument AlarmEventData constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.AlarmEventData;

import app.dto.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmEventDaoImpl extends AlarmEventDao {
  private final RoomDatabase __db;

  // Built in the constructor and used only by insertAll(), since the single-item insert throws.
  private final EntityInsertionAdapter<AlarmEventData> __insertAdapterOfAlarmEventData;

  // Shared by bind() and the read callable, so time and notifications are written and parsed by
  // the same Converters object.
  private final Converters __converters = new Converters();

  public AlarmEventDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlarmEventData = new EntityInsertionAdapter<AlarmEventData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness conflict OR REPLACE deletes the old row and inserts this one, so sending
        // an event again overwrites it. The placeholder order must match the bind indexes below: 1
        // is id, 2 alarmId, 5 time, 8 notifications.
        return "INSERT OR REPLACE INTO `AlarmEventData` (`id`,`alarmId`,`iconUrl`,`location`,`time`,`type`,`sourcePerson`,`notifications`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlarmEventData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAlarmId());
        if (entity.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIconUrl());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocation());
        }
        final Long _tmp = __converters.dateToLong(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        statement.bindLong(6, entity.getType());
        if (entity.getSourcePerson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSourcePerson());
        }
        // The notifications list is stored as a single string from itemListToJson; when that call
        // returns null, the column is bound as NULL instead of text.
        final String _tmp_1 = __converters.itemListToJson(entity.getNotifications());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
      }
    };
  }

  // Single-item insert is not available here; always throws.
  protected void insert(final AlarmEventData event) {
    throw new AbstractMethodError();
  }

  // The whole list shares one beginTransaction()/endTransaction() bracket, so a failing row skips setTransactionSuccessful() for all of them.
  @Override
  protected void insertAll(final List<? extends AlarmEventData> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfAlarmEventData.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // LiveData holding every event whose alarmId equals the argument, in ascending id order; an
  // alarm with no events gives an empty list. Only AlarmEventData is watched, so changes to other
  // tables do not trigger a re-query.
  @NonNull
  @Override
  public LiveData<List<AlarmEventData>> observeAlarmEvents(final int alarmId) {
    // One placeholder, filled once with alarmId; each re-run of call() reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AlarmEventData WHERE alarmId = ? ORDER BY id", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"AlarmEventData"}, false, new Callable<List<AlarmEventData>>() {
      @Override
      @NonNull
      public List<AlarmEventData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSourcePerson = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePerson");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final List<AlarmEventData> _result = new ArrayList<AlarmEventData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmEventData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAlarmId;
            _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            _tmpTime = __converters.longToDate(_tmp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpSourcePerson;
            if (_cursor.isNull(_cursorIndexOfSourcePerson)) {
              _tmpSourcePerson = null;
            } else {
              _tmpSourcePerson = _cursor.getString(_cursorIndexOfSourcePerson);
            }
            final String _tmp_1;
            // A NULL notifications column reaches parseJsonItems as null; which list, if any,
            // comes back is up to that converter.
            if (_cursor.isNull(_cursorIndexOfNotifications)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNotifications);
            }
            final List<Notification> _tmpNotifications;
            _tmpNotifications = __converters.parseJsonItems(_tmp_1);
            // Values are passed by position, so the argument order here must match the
            // AlarmEventData constructor's parameter order; swapping id and alarmId, or two of the
            // String values, would still compile.
            _item = new AlarmEventData(_tmpId,_tmpAlarmId,_tmpIconUrl,_tmpLocation,_tmpTime,_tmpType,_tmpSourcePerson,_tmpNotifications);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() reruns on the same statement, so release() waits until this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because Converters is created in a field of this class rather than supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
