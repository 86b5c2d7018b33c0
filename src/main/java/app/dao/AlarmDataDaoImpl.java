package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import h2.a0_2;
import h2.k_2;
import h2.s_2;
import h2.v_2;

import j2.a_2;

import app.model2.AlarmData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * AlarmDao implementation over the AlarmData table. Each SQL string, column list and cursor lookup
 * below names columns directly. Renaming a field of AlarmData means updating the insert text, its
 * binding positions and both row readers together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDataDaoImpl extends AlarmDao {
  private final s_2 __db;

  private final k_2<AlarmData> __insertAdapterOfAlarmData;

  // One Converters instance is shared by the insert path and both readers, so openTime is written
  // and read with the same conversion.
  private final Converters __converters = new Converters();

  private final a0_2 __preparedStmtOfClearAll;

  private final a0_2 __preparedStmtOfDeleteClosed;

  public AlarmDataDaoImpl(@NonNull final s_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfAlarmData = new k_2<AlarmData>(__db) {
      @Override
      @NonNull
      protected String e() {
        // With INSERT OR REPLACE, SQLite deletes a clashing row and inserts this one, so every
        // column is overwritten, including with nulls from the entity. The 19 placeholders take
        // the columns in the listed order: position 1 is id and position 19 is duration.
        return "INSERT OR REPLACE INTO `AlarmData` (`id`,`displayName`,`escalationLevel`,`locationName`,`latitude`,`longitude`,`type`,`status`,`performerName`,`performerId`,`iconUrl`,`openTime`,`priorityLevel`,`hasBeenDeviated`,`canBeClosedbyPhone`,`canBeClosedbyLDU`,`phoneNumber`,`sourcePersonPictureUrl`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the insert. Each position must match the column list above; shifting
      // one column moves every later value into the wrong field.
      @Override
      protected void i(@NonNull final l2.k_2 statement,
          @NonNull final AlarmData entity) {
        statement.N(1, entity.getId());
        // Reference-typed fields take the p0 branch when null instead of going to w or C.
        // Primitive fields such as id and escalationLevel are bound without a check.
        if (entity.getDisplayName() == null) {
          statement.p0(2);
        } else {
          statement.w(2, entity.getDisplayName());
        }
        statement.N(3, entity.getEscalationLevel());
        if (entity.getLocationName() == null) {
          statement.p0(4);
        } else {
          statement.w(4, entity.getLocationName());
        }
        if (entity.getLatitude() == null) {
          statement.p0(5);
        } else {
          statement.C(5, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.p0(6);
        } else {
          statement.C(6, entity.getLongitude());
        }
        statement.N(7, entity.getType());
        statement.N(8, entity.getStatus());
        if (entity.getPerformerName() == null) {
          statement.p0(9);
        } else {
          statement.w(9, entity.getPerformerName());
        }
        statement.N(10, entity.getPerformerId());
        if (entity.getIconUrl() == null) {
          statement.p0(11);
        } else {
          statement.w(11, entity.getIconUrl());
        }
        // openTime goes through dateToLong first. Only a null result from the converter takes the
        // null branch, so the converter decides what a null Date becomes.
        final Long _tmp = __converters.dateToLong(entity.getOpenTime());
        if (_tmp == null) {
          statement.p0(12);
        } else {
          statement.N(12, _tmp);
        }
        statement.N(13, entity.getPriorityLevel());
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp_1 = entity.getHasBeenDeviated() ? 1 : 0;
        statement.N(14, _tmp_1);
        final int _tmp_2 = entity.isCanBeClosedbyPhone() ? 1 : 0;
        statement.N(15, _tmp_2);
        final int _tmp_3 = entity.isCanBeClosedbyLDU() ? 1 : 0;
        statement.N(16, _tmp_3);
        if (entity.getPhoneNumber() == null) {
          statement.p0(17);
        } else {
          statement.w(17, entity.getPhoneNumber());
        }
        if (entity.getSourcePersonPictureUrl() == null) {
          statement.p0(18);
        } else {
          statement.w(18, entity.getSourcePersonPictureUrl());
        }
        statement.N(19, entity.getDuration());
      }
    };
    this.__preparedStmtOfClearAll = new a0_2(__db) {
      @Override
      @NonNull
      public String e() {
        return "DELETE FROM AlarmData";
      }
    };
    this.__preparedStmtOfDeleteClosed = new a0_2(__db) {
      @Override
      @NonNull
      public String e() {
        // Removes only rows whose status equals 2203; rows with any other status are kept.
        return "DELETE FROM AlarmData WHERE status = 2203";
      }
    };
  }

  // Single-row insert. D() sits after the insert inside try, so it is skipped when the insert
  // throws, while j() in finally runs either way.
  @Override
  protected void insertAlarm(final AlarmData alarm) {
    __db.d();
    __db.e();
    try {
      __insertAdapterOfAlarmData.k(alarm);
      __db.D();
    } finally {
      __db.j();
    }
  }

  // The whole list goes through one e()/j() bracket, so a failure on any row skips D() for the
  // entire batch, not just from that row on. An empty list still runs d(), e() and j().
  @Override
  protected void insertAlarms(final List<? extends AlarmData> alarms) {
    __db.d();
    __db.e();
    try {
      __insertAdapterOfAlarmData.j(alarms);
      __db.D();
    } finally {
      __db.j();
    }
  }

  // The statement comes from its holder before the outer try. The outer finally hands it back with
  // h() after j() has run, even when execution throws.
  @Override
  public void deleteAllAlarms() {
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfClearAll.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfClearAll.h(_stmt);
    }
  }

  // Same shape as deleteAllAlarms, but with the status-filtered delete.
  @Override
  public void resetAlarms() {
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfDeleteClosed.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteClosed.h(_stmt);
    }
  }

  // The statement is built once with alarmId bound, and call() reuses it on every run. The
  // observed id cannot change afterwards; observing another id needs a new call.
  @NonNull
  @Override
  public LiveData<AlarmData> observeAlarm(final int alarmId) {
    final v_2 _statement = v_2.d("SELECT * FROM AlarmData WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.N(_argIndex, alarmId);
    // The table name in this array matches the one in the query; keep them in step if the table is
    // renamed.
    return __db.n().e(new String[] {"AlarmData"}, false, new Callable<AlarmData>() {
      @Override
      @Nullable
      public AlarmData call() throws Exception {
        // The cursor is closed in finally on every run, so no run leaves one open even when
        // mapping throws.
        final Cursor _cursor = j2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
          final int _cursorIndexOfEscalationLevel = a_2.e(_cursor, "escalationLevel");
          final int _cursorIndexOfLocationName = a_2.e(_cursor, "locationName");
          final int _cursorIndexOfLatitude = a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = a_2.e(_cursor, "longitude");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
          final int _cursorIndexOfPerformerName = a_2.e(_cursor, "performerName");
          final int _cursorIndexOfPerformerId = a_2.e(_cursor, "performerId");
          final int _cursorIndexOfIconUrl = a_2.e(_cursor, "iconUrl");
          final int _cursorIndexOfOpenTime = a_2.e(_cursor, "openTime");
          final int _cursorIndexOfPriorityLevel = a_2.e(_cursor, "priorityLevel");
          final int _cursorIndexOfHasBeenDeviated = a_2.e(_cursor, "hasBeenDeviated");
          final int _cursorIndexOfCanBeClosedbyPhone = a_2.e(_cursor, "canBeClosedbyPhone");
          final int _cursorIndexOfCanBeClosedbyLDU = a_2.e(_cursor, "canBeClosedbyLDU");
          final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
          final int _cursorIndexOfSourcePersonPictureUrl = a_2.e(_cursor, "sourcePersonPictureUrl");
          final int _cursorIndexOfDuration = a_2.e(_cursor, "duration");
          final AlarmData _result;
          // Only the first row is mapped. If no row matches, the result is null rather than an
          // empty AlarmData.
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
            // Latitude and longitude stay null for a NULL column instead of passing through
            // getDouble.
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
            // A NULL openTime reaches longToDate as null, so the converter alone decides what a
            // missing time becomes.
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
            // Any nonzero stored value reads as true, not just 1.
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
            // duration maps to a primitive long and is read without an isNull check.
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

      // The statement outlives single runs of call(), so j() waits until this callable is
      // collected instead of running after each query.
      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }

  @NonNull
  @Override
  public LiveData<List<AlarmData>> observeAllAlarms() {
    // Rows come back in ascending id order. An empty table yields an empty list, never null.
    final v_2 _statement = v_2.d("SELECT * FROM AlarmData ORDER BY id", 0);
    return __db.n().e(new String[] {"AlarmData"}, false, new Callable<List<AlarmData>>() {
      @Override
      @NonNull
      public List<AlarmData> call() throws Exception {
        final Cursor _cursor = j2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
          final int _cursorIndexOfEscalationLevel = a_2.e(_cursor, "escalationLevel");
          final int _cursorIndexOfLocationName = a_2.e(_cursor, "locationName");
          final int _cursorIndexOfLatitude = a_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = a_2.e(_cursor, "longitude");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
          final int _cursorIndexOfPerformerName = a_2.e(_cursor, "performerName");
          final int _cursorIndexOfPerformerId = a_2.e(_cursor, "performerId");
          final int _cursorIndexOfIconUrl = a_2.e(_cursor, "iconUrl");
          final int _cursorIndexOfOpenTime = a_2.e(_cursor, "openTime");
          final int _cursorIndexOfPriorityLevel = a_2.e(_cursor, "priorityLevel");
          final int _cursorIndexOfHasBeenDeviated = a_2.e(_cursor, "hasBeenDeviated");
          final int _cursorIndexOfCanBeClosedbyPhone = a_2.e(_cursor, "canBeClosedbyPhone");
          final int _cursorIndexOfCanBeClosedbyLDU = a_2.e(_cursor, "canBeClosedbyLDU");
          final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
          final int _cursorIndexOfSourcePersonPictureUrl = a_2.e(_cursor, "sourcePersonPictureUrl");
          final int _cursorIndexOfDuration = a_2.e(_cursor, "duration");
          // Capacity is taken from the row count so the list does not grow while filling.
          final List<AlarmData> _result = new ArrayList<AlarmData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmData _item;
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

      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }

  // The parent's saveAlarms runs between e() and j(). If it throws, D() is skipped and j() still
  // runs.
  @Override
  public void saveAlarms(final List<AlarmData> alarms) {
    __db.e();
    try {
      super.saveAlarms(alarms);
      __db.D();
    } finally {
      __db.j();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
