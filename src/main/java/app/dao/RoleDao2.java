/*
 * Maps RoleData rows to and from the RoleData table through Room and keeps contact-to-role link
 * statements ready. Writes run in short transactions; observeRole and observeAllRoles return
 * LiveData whose query runs again each time the invalidation tracker reports a change to RoleData,
 * giving either the single row with a given id or all rows sorted by displayName. The useGroups
 * flag is stored as 1 or 0 and read back as true for any nonzero value. replaceRoles wraps the
 * superclass routine in one transaction.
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

import app.model2.ContactableRole;
import app.model2.RoleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoleDao2 extends RoleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoleData> __insertionAdapterOfRoleData;

  private final EntityInsertionAdapter<ContactableRole> __insertionAdapterOfContactableRole;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactableRole;

  public RoleDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoleData = new EntityInsertionAdapter<RoleData>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes an existing row with the same key and writes the new one, so storing
        // id 3 again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `RoleData` (`id`,`displayName`,`useGroups`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoleData value) {
        stmt.bindLong(1, value.getId());
        // A null displayName is bound as SQL NULL instead of going to bindString.
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        final int _tmp;
        // The boolean is stored as a number: true becomes 1 and false becomes 0.
        _tmp = value.getUseGroups() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getType());
      }
    };
    this.__insertionAdapterOfContactableRole = new EntityInsertionAdapter<ContactableRole>(__db) {
      @Override
      protected String createQuery() {
        // Link rows pair a contact id with a role id; a pair that hits an existing key replaces
        // that row.
        return "INSERT OR REPLACE INTO `ContactableRole` (`contactId`,`roleId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContactableRole value) {
        stmt.bindLong(1, value.getContactId());
        stmt.bindLong(2, value.getRoleId());
      }
    };
    this.__preparedStmtOfDeleteAllRoles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoleData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactableRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The contactId placeholder must be bound before each run.
        final String _query = "DELETE FROM ContactableRole WHERE contactId = ?";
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
  protected void insertAll(final List<? extends RoleData> roles) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
      // whole list.
      __insertionAdapterOfRoleData.insert(roles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRoles() {
    __db.assertNotSuspendingTransaction();
    // Release sits in the outer finally so the shared statement goes back even if the transaction
    // never opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoles.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRoles.release(_stmt);
    }
  }

  @Override
  public LiveData<RoleData> observeRole(final int id) {
    final String _sql = "SELECT * FROM RoleData WHERE id = ?";
    // One bind slot for the id; it is filled once here, so every later run of the query uses the
    // id passed to this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // _statement is built once and reused by every call(). Its release() call waits for finalize instead
    // of following each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RoleData"}, false, new Callable<RoleData>() {
      // Runs again on any change to RoleData, even to rows with other ids; the false argument runs
      // the query without a wrapping transaction.
      @Override
      public RoleData call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfUseGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "useGroups");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final RoleData _result;
          // Only the first row is read; if no row has the id, the LiveData emits null, so a
          // missing id 42 gives null.
          if (_cursor.moveToFirst()) {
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
            // Any nonzero stored value, such as 1 or 2, reads back as true; only 0 reads as false.
            _tmpUseGroups = _tmp != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new RoleData(_tmpId,_tmpDisplayName,_tmpUseGroups,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes on every path, while the statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is finalized, because each run of
        // call() reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RoleData>> observeAllRoles() {
    // ASC order in SQLite puts rows with a NULL displayName first.
    final String _sql = "SELECT * FROM RoleData ORDER BY displayName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike observeRole, this statement has no bind arguments, so every run is the same
    // full-table query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RoleData"}, false, new Callable<List<RoleData>>() {
      @Override
      public List<RoleData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfUseGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "useGroups");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // getCount presizes the list; an empty table gives an empty list, not null.
          final List<RoleData> _result = new ArrayList<RoleData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoleData _item;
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
            // Any nonzero value reads as true, matching the 1 or 0 written by the insert adapter.
            _tmpUseGroups = _tmp != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item = new RoleData(_tmpId,_tmpDisplayName,_tmpUseGroups,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a row read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is held for every rerun and returned only when this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void replaceRoles(final List<RoleData> roles) {
    // Writes the superclass routine makes join this transaction and are kept only if it returns
    // without throwing.
    __db.beginTransaction();
    try {
      super.replaceRoles(roles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Not implemented by this DAO.
  protected void insert(RoleData item) {
    throw new AbstractMethodError();
  }
}
