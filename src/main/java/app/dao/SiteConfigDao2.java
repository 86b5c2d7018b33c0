/*
 * Keeps site configurations (acronym, name, host, port and a managed flag) in the SiteConfigData
 * table through Room. The constructor compiles one insert adapter and seven shared UPDATE or
 * DELETE statements against the given database; each write acquires one, binds its arguments, runs
 * it in a short transaction and releases it. Reads come in two forms: blocking calls that run one
 * query and release its statement at once, and LiveData calls whose statement stays bound for
 * repeated runs whenever SiteConfigData changes. Deletion is split by the managed flag, with
 * deleteAllSiteConfigs clearing unmanaged rows and resetSiteConfigs clearing managed ones.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import ch.nornetor.data.model.SiteConfigData;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SiteConfigDao2 extends SiteConfigDao {
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and binds one SiteConfigData per call to insert.
   */
  private final EntityInsertionAdapter<SiteConfigData> __insertionAdapterOfSiteConfigData;

  /**
   * Rewrites every column except id for one row; updateSiteConfig uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Rewrites only the acronym of one row; setSiteConfigValue uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAcronym;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAcronym;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Removes the rows stored with managed = 1; resetSiteConfigs uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteManaged;

  /**
   * Removes the rows stored with managed = 0; deleteAllSiteConfigs uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnmanaged;

  public SiteConfigDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiteConfigData = new EntityInsertionAdapter<SiteConfigData>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 means no id is given; any other id, such as
        // 7, is written as is, and OR REPLACE replaces an existing row with that key.
        return "INSERT OR REPLACE INTO `SiteConfigData` (`id`,`acronym`,`name`,`host`,`port`,`managed`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SiteConfigData value) {
        // Bind positions 1 to 6 follow the column list; id is bound even when it is 0 because the
        // nullif in the query handles that case.
        stmt.bindLong(1, value.getId());
        if (value.getAcronym() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcronym());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        stmt.bindLong(5, value.getPort());
        final int _tmp;
        // managed is stored as 1 or 0, which are the values the managed = 1 and managed = 0
        // deletes below match on.
        _tmp = value.getManaged() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the five new values first, then the id in the WHERE clause as the
        // sixth.
        final String _query = "UPDATE SiteConfigData SET acronym = ?, name = ?, host = ?, port = ?, managed = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAcronym = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SiteConfigData SET acronym =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SiteConfigData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAcronym = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SiteConfigData WHERE acronym = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SiteConfigData WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteManaged = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows flagged managed, stored as 1, are removed; all other rows stay.
        final String _query = "DELETE FROM SiteConfigData WHERE managed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnmanaged = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SiteConfigData WHERE managed = 0";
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
  protected void insert(final SiteConfigData config) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row write; if it throws, setTransactionSuccessful is skipped and the transaction
      // rolls back, so nothing is stored.
      __insertionAdapterOfSiteConfigData.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSiteConfigs() {
    __db.assertNotSuspendingTransaction();
    // Uses the managed = 0 statement, so rows with managed set to true survive this call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnmanaged.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release in the outer finally returns the shared statement even if the transaction fails to
      // open.
      __preparedStmtOfDeleteUnmanaged.release(_stmt);
    }
  }

  @Override
  public void deleteSiteConfig(final int siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The id fills the single placeholder before the try; an id with no matching row deletes
    // nothing and raises no error.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void resetSiteConfigs() {
    __db.assertNotSuspendingTransaction();
    // Uses the managed = 1 statement, the opposite set from deleteAllSiteConfigs; calling both
    // empties the table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteManaged.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteManaged.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SiteConfigData>> observeSiteConfigs() {
    // ASC order in SQLite puts rows with a NULL acronym first.
    final String _sql = "SELECT * FROM SiteConfigData ORDER BY acronym ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // _statement is built once and reused by every call(). Its release() call waits for finalize instead
    // of following each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SiteConfigData"}, false, new Callable<List<SiteConfigData>>() {
      // Runs again whenever the invalidation tracker reports a change to SiteConfigData while
      // observed; the false flag runs it outside a transaction.
      @Override
      public List<SiteConfigData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "managed");
          // getCount presizes the list; an empty table gives an empty list, never null.
          final List<SiteConfigData> _result = new ArrayList<SiteConfigData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SiteConfigData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAcronym;
            if (_cursor.isNull(_cursorIndexOfAcronym)) {
              _tmpAcronym = null;
            } else {
              _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final boolean _tmpManaged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfManaged);
            // Any nonzero stored value reads back as true; only 0 reads as false.
            _tmpManaged = _tmp != 0;
            _item = new SiteConfigData(_tmpId,_tmpAcronym,_tmpName,_tmpHost,_tmpPort,_tmpManaged);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every path, while the statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is finalized, since every rerun needs
        // it bound.
        _statement.release();
      }
    });
  }

  @Override
  public List<SiteConfigData> getAllSiteConfigs() {
    // Same query and ordering as observeSiteConfigs, but run once and returned directly.
    final String _sql = "SELECT * FROM SiteConfigData ORDER BY acronym ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and blocks it until the cursor is read; the check throws inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "managed");
      // With no rows the loop never runs and an empty list is returned.
      final List<SiteConfigData> _result = new ArrayList<SiteConfigData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SiteConfigData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAcronym;
        if (_cursor.isNull(_cursorIndexOfAcronym)) {
          _tmpAcronym = null;
        } else {
          _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        final boolean _tmpManaged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfManaged);
        _tmpManaged = _tmp != 0;
        _item = new SiteConfigData(_tmpId,_tmpAcronym,_tmpName,_tmpHost,_tmpPort,_tmpManaged);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement serves only this one query, so its release() call runs right after the cursor
      // closes.
      _statement.release();
    }
  }

  @Override
  public SiteConfigData getSiteConfigByAcronym(final String acronym) {
    // Looks up a site by acronym with one bind slot.
    final String _sql = "SELECT * FROM SiteConfigData WHERE acronym = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null acronym is bound as NULL, and acronym = NULL is never true in SQL, so the call then
    // returns null even if rows with a NULL acronym exist.
    if (acronym == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acronym);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "managed");
      final SiteConfigData _result;
      // Only the first matching row is used; with no match the method returns null, so callers
      // must handle null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAcronym;
        if (_cursor.isNull(_cursorIndexOfAcronym)) {
          _tmpAcronym = null;
        } else {
          _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        final boolean _tmpManaged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfManaged);
        // 1 or any other nonzero value gives true.
        _tmpManaged = _tmp != 0;
        _result = new SiteConfigData(_tmpId,_tmpAcronym,_tmpName,_tmpHost,_tmpPort,_tmpManaged);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes in finally, so a failed lookup still returns the query to
      // the pool.
      _statement.release();
    }
  }

  @Override
  public LiveData<SiteConfigData> observeSiteConfigByName(final String name) {
    // One bind slot for the name, filled once for the life of the LiveData.
    final String _sql = "SELECT * FROM SiteConfigData WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL; since name = NULL never matches, the LiveData then emits only
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The name is fixed here, so this LiveData keeps watching the name given to this call; any
    // change to SiteConfigData reruns it, and it emits null when no row has that name.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SiteConfigData"}, false, new Callable<SiteConfigData>() {
      @Override
      public SiteConfigData call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "managed");
          final SiteConfigData _result;
          // Only the first match is read; more rows with the same name are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAcronym;
            if (_cursor.isNull(_cursorIndexOfAcronym)) {
              _tmpAcronym = null;
            } else {
              _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final boolean _tmpManaged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfManaged);
            _tmpManaged = _tmp != 0;
            _result = new SiteConfigData(_tmpId,_tmpAcronym,_tmpName,_tmpHost,_tmpPort,_tmpManaged);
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
        // The bound query is returned to the pool only when this callable is finalized, because
        // every rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void setSiteConfigValue(final int siteId, final String acronym) {
    // Changes only the acronym of one row; the other columns keep their values.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAcronym.acquire();
    // The acronym fills placeholder 1 and the site id placeholder 2, matching their order in the
    // UPDATE; a null acronym stores NULL.
    int _argIndex = 1;
    if (acronym == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, acronym);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, siteId);
    try {
      __db.beginTransaction();
      try {
        // An id with no row updates nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAcronym.release(_stmt);
    }
  }

  @Override
  public void updateSiteConfig(final int siteId, final String acronym, final String name,
      final String host, final int port, final boolean managed) {
    // Overwrites acronym, name, host, port and managed of the row with siteId; if no row has that
    // id nothing changes, since this is an UPDATE and not an insert.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Each null string is stored as NULL in its column.
    if (acronym == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, acronym);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (host == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, host);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, port);
    _argIndex = 5;
    final int _tmp;
    // The boolean is bound as 1 or 0, matching how the insert adapter stores managed.
    _tmp = managed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // siteId goes last because its placeholder sits in the WHERE clause after the five SET values.
    _argIndex = 6;
    _stmt.bindLong(_argIndex, siteId);
    try {
      // The transaction spans one statement; if it throws, endTransaction rolls back and the
      // release in the outer finally still runs.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Not implemented by this DAO.
  protected void insertAll(List items) {
    throw new AbstractMethodError();
  }
}
