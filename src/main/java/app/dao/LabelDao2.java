/*
 * Room access to the LabelData table: inserts that replace on conflict, a delete of every row, a
 * replaceLabels that runs the inherited LabelDao logic in one transaction, and LiveData that
 * queries the table again whenever it changes. The contact id list is turned into one text column
 * and back through Converters, and the color may be NULL. Reads build LabelData in column order
 * id, displayName, contactsIds, color, matching the order the insert binds them.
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

import app.model2.LabelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete LabelDao over the LabelData table; contactsIds is kept as one text column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDao2 extends LabelDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<LabelData> __insertionAdapterOfLabelData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLabels;

  public LabelDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabelData = new EntityInsertionAdapter<LabelData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a clash with an existing key, the old label row is replaced.
        return "INSERT OR REPLACE INTO `LabelData` (`id`,`displayName`,`contactsIds`,`color`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LabelData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDisplayName());
        // The contact ids are stored as text through intListToString and read back with
        // stringToIntList.
        statement.bindString(3, __converters.intListToString(entity.getContactsIds()));
        // A missing color is stored as NULL rather than 0, so the reader can tell the two apart.
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getColor());
        }
      }
    };
    this.__preparedStmtOfDeleteAllLabels = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM LabelData";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insert(final LabelData item) {
    // Refuses to run while a suspending transaction is open; without setTransactionSuccessful the
    // finally block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabelData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertAll(final List<? extends LabelData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabelData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceLabels(final List<LabelData> labels) {
    // Whatever the inherited replaceLabels deletes or inserts becomes part of this one
    // transaction: if it throws, setTransactionSuccessful is skipped and the finally block rolls
    // all of it back, so a half-replaced set is never committed.
    __db.beginTransaction();
    try {
      super.replaceLabels(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLabels() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is borrowed here and given back in the outer finally, even when
    // the transaction fails, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLabels.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLabels.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LabelData>> observeLabels() {
    final String _sql = "SELECT * FROM LabelData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction; the LiveData runs call() again each time
    // LabelData is invalidated while it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LabelData"}, false, new Callable<List<LabelData>>() {
      @Override
      @NonNull
      public List<LabelData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfContactsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsIds");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          // Sized to the row count, so filling the list never has to grow it.
          final List<LabelData> _result = new ArrayList<LabelData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _tmpColor;
            // A NULL color becomes null rather than 0, matching how bind writes a missing color.
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            _result.add(new LabelData(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfDisplayName), __converters.stringToIntList(_cursor.getString(_cursorIndexOfContactsIds)), _tmpColor));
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
}
