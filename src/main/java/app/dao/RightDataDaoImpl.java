/*
 * Keeps the RightData table, rows of an id and a display name, in step with callers through Room.
 * Writes (a batched INSERT OR REPLACE, a full-table DELETE and the parent's replaceRights) each
 * run inside a transaction on the shared __db. Reads come in two forms: getRight() queries once on
 * the calling thread and releases its statement at once, while the three observe methods return
 * LiveData that keeps a bound query, re-runs it whenever RightData changes and releases it only
 * when its callable is finalized.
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
import androidx.room.util.StringUtil;

import app.model2.RightData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RightDataDaoImpl extends RightDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RightData> __insertAdapterOfRightData;

  // Reusable compiled statement that empties RightData, used by deleteAllRights(); acquire() lends
  // it and release() hands it back.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public RightDataDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRightData = new EntityInsertionAdapter<RightData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE lets a batch refresh existing rights: a row with a conflicting key is deleted
        // and this one is inserted in its place.
        return "INSERT OR REPLACE INTO `RightData` (`id`,`displayName`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RightData entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM RightData";
      }
    };
  }

  // Single-item insert is not available here; always throws.
  protected void insert(final RightData right) {
    throw new AbstractMethodError();
  }

  // One beginTransaction()/endTransaction() bracket covers the whole list, so a failing row skips setTransactionSuccessful() for every row in the
  // batch.
  @Override
  protected void insertAll(final List<? extends RightData> rights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are bound and executed one by one in list order, so when two entries share an id,
      // the later displayName is the one that stays.
      __insertAdapterOfRightData.insert(rights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement goes back to its holder with release() in the outer finally, after endTransaction(), whether or not
  // the delete throws.
  @Override
  public void deleteAllRights() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The returned count of removed rows is not used; an already empty table is fine.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Runs the query on the calling thread and returns null when no row has this id. The statement
  // is used once, so it is released with release() in the same finally that closes the cursor.
  @Nullable
  @Override
  public RightData getRight(final int rightId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RightData WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rightId);
    // Blocking read: this fails if a suspending transaction is in progress, before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final RightData _result;
      // Only the first row is used; with no match the method returns null. RightData is built
      // through its two-argument constructor in the order id, displayName.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result = new RightData(_tmpId,_tmpDisplayName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData for one right. The id is bound once, so another id needs a new call; the value is
  // null while no row matches and is recomputed after any RightData change, not only changes to
  // this id.
  @NonNull
  @Override
  public LiveData<RightData> observeRight(final int rightId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RightData WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rightId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"RightData"}, false, new Callable<RightData>() {
      @Override
      @Nullable
      public RightData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final RightData _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result = new RightData(_tmpId,_tmpDisplayName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the IN list at call time with one placeholder per element: for ids [4, null, 9] the SQL
  // becomes "SELECT * FROM RightData WHERE id in (?,?,?)" with 4, NULL and 9 bound at 1, 2 and 3.
  // A NULL never equals an id, so that element matches nothing, and an id listed twice still
  // returns its row once. Values are bound here, so later changes to the caller's list have no
  // effect. A null list throws NullPointerException at size().
  @NonNull
  @Override
  public LiveData<List<RightData>> observeRightsByIds(final List<Integer> rightIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RightData WHERE id in (");
    final int _inputSize = rightIds.size();
    // An empty list gives "in ()", which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : rightIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each re-run after a RightData change rebuilds the list from the same bound ids; with no
    // ORDER BY, the order of the result is not fixed by the SQL.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RightData"}, false, new Callable<List<RightData>>() {
      @Override
      @NonNull
      public List<RightData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final List<RightData> _result = new ArrayList<RightData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RightData _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item_1 = new RightData(_tmpId,_tmpDisplayName);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of every right, recomputed after any RightData change. There is no ORDER BY, so the
  // list follows whatever order SQLite returns; an empty table gives an empty list.
  @NonNull
  @Override
  public LiveData<List<RightData>> observeAllRights() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RightData", 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"RightData"}, false, new Callable<List<RightData>>() {
      @Override
      @NonNull
      public List<RightData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final List<RightData> _result = new ArrayList<RightData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RightData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item = new RightData(_tmpId,_tmpDisplayName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The parent's replaceRights runs between beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is skipped and endTransaction() still
  // runs.
  @Override
  public void replaceRights(final List<RightData> rights) {
    __db.beginTransaction();
    try {
      super.replaceRights(rights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because this class uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
