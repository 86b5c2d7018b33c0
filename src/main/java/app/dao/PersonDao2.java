/*
 * Keeps PersonData rows in a Room database: inserting one or many, deleting every row, and reading
 * one row by id. Each write first asserts that no suspending transaction is open, then runs inside
 * beginTransaction, setTransactionSuccessful and endTransaction. An exception skips the success
 * mark, so endTransaction rolls the work back. The insert SQL and the delete statement are built
 * once in the constructor and reused by later calls.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.PersonData;

import java.util.Collections;
import java.util.List;

/**
 * Concrete PersonDao over the PersonData table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonDao2 extends PersonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersonData> __insertionAdapterOfPersonData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPersons;

  public PersonDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns by position, in the order of the column list; with INSERT OR REPLACE,
    // a row that conflicts with an existing one replaces it instead of failing.
    this.__insertionAdapterOfPersonData = new EntityInsertionAdapter<PersonData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PersonData` (`id`,`displayName`,`type`,`picture`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDisplayName());
        statement.bindLong(3, entity.getType());
        statement.bindString(4, entity.getPicture());
      }
    };
    // One compiled DELETE is shared across calls; each use must acquire it and release it
    // afterwards.
    this.__preparedStmtOfDeleteAllPersons = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM PersonData";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insert(final PersonData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertAll(final List<? extends PersonData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so a failure part way leaves none of it
      // stored.
      __insertionAdapterOfPersonData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPersons() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPersons.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPersons.release(_stmt);
    }
  }

  @Override
  @Nullable
  public PersonData getPerson(final int personId) {
    final String _sql = "SELECT * FROM PersonData WHERE id = ?";
    // The query is taken from a pool with room for one argument and must be released, which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, personId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, and a missing column throws instead of reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final PersonData _result;
      // Only the first row is read; when no row has this id, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PersonData(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfDisplayName), _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfPicture));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
