/*
 * Room access to the LocationData table: inserts that replace on conflict, a one-shot lookup by
 * id, and LiveData for one location or for all of them. Every read goes through __readLocations,
 * which maps the rows to LocationData; isRoom is stored as 1 or 0. The observed queries keep their
 * statement until the callable is collected, while getLocation releases its statement in its own
 * finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.LocationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete LocationDao over the LocationData table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao2 extends LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationData> __insertionAdapterOfLocationData;

  public LocationDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationData = new EntityInsertionAdapter<LocationData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a clash with an existing key, the old location row is replaced.
        return "INSERT OR REPLACE INTO `LocationData` (`id`,`name`,`isRoom`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocationData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        // SQLite has no boolean column, so true is written as 1 and false as 0; the reader turns
        // any non-zero value back into true.
        final int _tmp = entity.isRoom() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insert(final LocationData item) {
    // Refuses to run while a suspending transaction is open; without setTransactionSuccessful the
    // finally block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertAll(final List<? extends LocationData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any item also undoes the items
      // already written.
      __insertionAdapterOfLocationData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Finds each column's position by name once per cursor, so the column order of SELECT * does not
  // matter; a missing column throws.
  private static List<LocationData> __readLocations(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIsRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoom");
    // Sized to the row count, so filling the list never has to grow it.
    final List<LocationData> _result = new ArrayList<LocationData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new LocationData(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsRoom) != 0));
    }
    return _result;
  }

  @Override
  public LiveData<LocationData> observeLocation(final int locationId) {
    final String _sql = "SELECT * FROM LocationData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, locationId);
    // Watches the whole LocationData table, so any change to it, not only to this id, runs the
    // query again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocationData"}, false, new Callable<LocationData>() {
      @Override
      @Nullable
      public LocationData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocationData> _list = __readLocations(_cursor);
          // An id with no row gives null, so the LiveData emits null when the location is absent
          // or deleted later.
          return _list.isEmpty() ? null : _list.get(0);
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

  @Override
  @Nullable
  public LocationData getLocation(final int locationId) {
    final String _sql = "SELECT * FROM LocationData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, locationId);
    // Runs at once on the caller's thread and must not be called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LocationData> _list = __readLocations(_cursor);
      // Same rule as the observed lookup: no row gives null, and the first row is taken otherwise.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      // The statement is used only once, so it goes back to the pool as soon as the cursor is
      // closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LocationData>> observeLocations() {
    final String _sql = "SELECT * FROM LocationData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocationData"}, false, new Callable<List<LocationData>>() {
      @Override
      @NonNull
      public List<LocationData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns an empty list, not null, when the table has no rows.
          return __readLocations(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because the LiveData may run the query
        // again until then.
        _statement.release();
      }
    });
  }
}
