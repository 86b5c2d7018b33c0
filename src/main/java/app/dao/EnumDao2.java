/*
 * Reads and writes EnumData rows through Room: a list is stored with insert-or-replace, the whole
 * table can be cleared, and a LiveData query hands back the full table each time the table
 * changes. The constructor builds the insert adapter and the shared delete statement once over the
 * given database, and every method then runs against that same database. Each write runs in its
 * own transaction, and replaceEnums wraps the superclass routine in one outer transaction so its
 * steps commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model2.EnumData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EnumDao2 extends EnumDao {
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and binds one EnumData per row; inserting a list reuses it for every
   * element.
   */
  private final EntityInsertionAdapter<EnumData> __insertionAdapterOfEnumData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEnums;

  public EnumDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnumData = new EntityInsertionAdapter<EnumData>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes a row whose primary or unique key already exists and writes the new
        // one, so inserting id 5 twice leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `EnumData` (`id`,`displayName`,`siteLanguage`,`phoneLanguage`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EnumData value) {
        stmt.bindLong(1, value.getId());
        // Each string field may be null and is then bound as SQL NULL instead of going to
        // bindString; bind positions 1 to 4 must follow the column order in the query above.
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getSiteLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteLanguage());
        }
        if (value.getPhoneLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneLanguage());
        }
      }
    };
    // One compiled DELETE kept for the life of the DAO; each use acquires it and must release it
    // so that later calls can reuse it.
    this.__preparedStmtOfDeleteAllEnums = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EnumData";
        return _query;
      }
    };
  }

  /**
   * Returns the classes this DAO requires.
   *
   * @return List of classes used by the DAO
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insertAll(final List<? extends EnumData> enums) {
    // Room check that this blocking call is not made from inside a suspending transaction; it
    // throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back, so no
    // row from the list is kept; an empty list commits an empty transaction.
    try {
      __insertionAdapterOfEnumData.insert(enums);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEnums() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEnums.acquire();
    // Release sits in the outer finally so the shared statement goes back even when opening the
    // transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEnums.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EnumData>> observeEnums() {
    final String _sql = "SELECT * FROM EnumData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // _statement is built once and reused by every call(). Its release() call waits for finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EnumData"}, false, new Callable<List<EnumData>>() {
      // Runs again whenever the invalidation tracker reports a change to EnumData while the
      // LiveData is observed; the false argument means the query is not wrapped in a transaction.
      @Override
      public List<EnumData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, and a missing column throws instead
          // of yielding -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfSiteLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "siteLanguage");
          final int _cursorIndexOfPhoneLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneLanguage");
          // getCount presizes the list; an empty table yields an empty list, never null.
          final List<EnumData> _result = new ArrayList<EnumData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EnumData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpSiteLanguage;
            if (_cursor.isNull(_cursorIndexOfSiteLanguage)) {
              _tmpSiteLanguage = null;
            } else {
              _tmpSiteLanguage = _cursor.getString(_cursorIndexOfSiteLanguage);
            }
            final String _tmpPhoneLanguage;
            if (_cursor.isNull(_cursorIndexOfPhoneLanguage)) {
              _tmpPhoneLanguage = null;
            } else {
              _tmpPhoneLanguage = _cursor.getString(_cursorIndexOfPhoneLanguage);
            }
            _item = new EnumData(_tmpId,_tmpDisplayName,_tmpSiteLanguage,_tmpPhoneLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or row read throws; the
          // statement itself stays open for the next run.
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
  public void replaceEnums(final List<EnumData> enums) {
    // Writes the superclass routine makes through this database join this outer transaction, so
    // they all commit only if it returns normally and all roll back if it throws.
    __db.beginTransaction();
    try {
      super.replaceEnums(enums);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Not implemented by this DAO.
  protected void insert(EnumData item) {
    throw new AbstractMethodError();
  }
}
