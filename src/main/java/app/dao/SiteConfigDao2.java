package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import ch.nornetor.data.model.SiteConfigData;

import h2.a0_2;
import h2.k_2;
import h2.s_2;
import h2.v_2;

import j2.a_2;
import j2.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete SiteConfigDao over the SiteConfigData table. The delete methods split rows on the
 * managed flag: deleteAllSiteConfigs removes only managed = 0 rows, and resetSiteConfigs removes
 * only managed = 1 rows.
 */
public final class SiteConfigDao2 extends SiteConfigDao {
  private final s_2 __db;

  private final k_2<SiteConfigData> __insertionAdapterOfSiteConfigData;

  private final a0_2 __preparedStmtOfUpdate;

  private final a0_2 __preparedStmtOfUpdateAcronym;

  private final a0_2 __preparedStmtOfDeleteAll;

  private final a0_2 __preparedStmtOfDeleteByAcronym;

  private final a0_2 __preparedStmtOfDeleteById;

  private final a0_2 __preparedStmtOfDeleteManaged;

  private final a0_2 __preparedStmtOfDeleteUnmanaged;

  public SiteConfigDao2(s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiteConfigData = new k_2<SiteConfigData>(__db) {
      @Override
      protected String e() {
        // nullif(?, 0) sends an id of 0 as NULL, so id 0 is never written as a key. Any other id
        // is sent as given, and OR REPLACE overwrites a clashing row. For example, id 0 goes in as
        // NULL, while id 5 goes in as 5 and replaces an existing row 5.
        return "INSERT OR REPLACE INTO `SiteConfigData` (`id`,`acronym`,`name`,`host`,`port`,`managed`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void i(l2.k_2 stmt, SiteConfigData value) {
        // Bind indexes follow the column list: 1 id, 2 acronym, 3 name, 4 host, 5 port, 6 managed.
        stmt.N(1, value.getId());
        if (value.getAcronym() == null) {
          stmt.p0(2);
        } else {
          stmt.w(2, value.getAcronym());
        }
        if (value.getName() == null) {
          stmt.p0(3);
        } else {
          stmt.w(3, value.getName());
        }
        if (value.getHost() == null) {
          stmt.p0(4);
        } else {
          stmt.w(4, value.getHost());
        }
        stmt.N(5, value.getPort());
        final int _tmp;
        // managed is stored as 1 or 0, which are the exact values the two filtered delete
        // statements test for.
        _tmp = value.getManaged() ? 1 : 0;
        stmt.N(6, _tmp);
      }
    };
    this.__preparedStmtOfUpdate = new a0_2(__db) {
      @Override
      public String e() {
        // Parameters 1 to 5 fill the SET list and parameter 6 is the WHERE id, so the bind order
        // in updateSiteConfig must follow this string.
        final String _query = "UPDATE SiteConfigData SET acronym = ?, name = ?, host = ?, port = ?, managed = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAcronym = new a0_2(__db) {
      @Override
      public String e() {
        // Parameter 1 is the new acronym and parameter 2 is the id.
        final String _query = "UPDATE SiteConfigData SET acronym =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new a0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM SiteConfigData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAcronym = new a0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM SiteConfigData WHERE acronym = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new a0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM SiteConfigData WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteManaged = new a0_2(__db) {
      @Override
      public String e() {
        // This matches only rows stored with managed = 1. A row holding any other nonzero value
        // reads back as managed but is not deleted here.
        final String _query = "DELETE FROM SiteConfigData WHERE managed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnmanaged = new a0_2(__db) {
      @Override
      public String e() {
        // This matches only rows stored with managed = 0.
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
    __db.d();
    __db.e();
    try {
      // This is a single-row write. If it throws, the call after it is skipped and the finally
      // call still runs.
      __insertionAdapterOfSiteConfigData.k(config);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAllSiteConfigs() {
    __db.d();
    // This runs the managed = 0 statement, so rows with managed = 1 are kept.
    final l2.k_2 _stmt = __preparedStmtOfDeleteUnmanaged.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      // The statement is handed back here on every path, even when execution throws.
      __preparedStmtOfDeleteUnmanaged.h(_stmt);
    }
  }

  @Override
  public void deleteSiteConfig(final int siteId) {
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfDeleteById.b();
    int _argIndex = 1;
    // The id is bound before the try. An id with no matching row leaves the table unchanged.
    _stmt.N(_argIndex, siteId);
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteById.h(_stmt);
    }
  }

  @Override
  public void resetSiteConfigs() {
    __db.d();
    // This removes every managed = 1 row and leaves unmanaged rows in place.
    final l2.k_2 _stmt = __preparedStmtOfDeleteManaged.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteManaged.h(_stmt);
    }
  }

  @Override
  public LiveData<List<SiteConfigData>> observeSiteConfigs() {
    // This is the same query as getAllSiteConfigs but observed. SQLite sorts null acronyms first.
    final String _sql = "SELECT * FROM SiteConfigData ORDER BY acronym ASC";
    final v_2 _statement = v_2.d(_sql, 0);
    // _statement is built once and reused by every call(). Its j() call waits for finalize instead
    // of following each query.
    return __db.n().e(new String[]{"SiteConfigData"}, false, new Callable<List<SiteConfigData>>() {
      @Override
      public List<SiteConfigData> call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, so the column order of SELECT *
          // does not matter.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfAcronym = a_2.e(_cursor, "acronym");
          final int _cursorIndexOfName = a_2.e(_cursor, "name");
          final int _cursorIndexOfHost = a_2.e(_cursor, "host");
          final int _cursorIndexOfPort = a_2.e(_cursor, "port");
          final int _cursorIndexOfManaged = a_2.e(_cursor, "managed");
          // The list is presized to the row count. An empty table gives an empty list, never null.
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
            // Any nonzero stored value reads as true.
            _tmpManaged = _tmp != 0;
            _item = new SiteConfigData(_tmpId,_tmpAcronym,_tmpName,_tmpHost,_tmpPort,_tmpManaged);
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

  @Override
  public List<SiteConfigData> getAllSiteConfigs() {
    final String _sql = "SELECT * FROM SiteConfigData ORDER BY acronym ASC";
    final v_2 _statement = v_2.d(_sql, 0);
    // This returns rows directly instead of through LiveData.
    __db.d();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfAcronym = a_2.e(_cursor, "acronym");
      final int _cursorIndexOfName = a_2.e(_cursor, "name");
      final int _cursorIndexOfHost = a_2.e(_cursor, "host");
      final int _cursorIndexOfPort = a_2.e(_cursor, "port");
      final int _cursorIndexOfManaged = a_2.e(_cursor, "managed");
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
      // Here the statement serves only this one query, so its j() call runs right after the cursor
      // closes.
      _statement.j();
    }
  }

  @Override
  public SiteConfigData getSiteConfigByAcronym(final String acronym) {
    // Only the first matching row is used, and any further rows with the same acronym are ignored.
    // No match returns null.
    final String _sql = "SELECT * FROM SiteConfigData WHERE acronym = ?";
    final v_2 _statement = v_2.d(_sql, 1);
    int _argIndex = 1;
    if (acronym == null) {
      _statement.p0(_argIndex);
    } else {
      _statement.w(_argIndex, acronym);
    }
    __db.d();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfAcronym = a_2.e(_cursor, "acronym");
      final int _cursorIndexOfName = a_2.e(_cursor, "name");
      final int _cursorIndexOfHost = a_2.e(_cursor, "host");
      final int _cursorIndexOfPort = a_2.e(_cursor, "port");
      final int _cursorIndexOfManaged = a_2.e(_cursor, "managed");
      final SiteConfigData _result;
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
      _statement.j();
    }
  }

  @Override
  public LiveData<SiteConfigData> observeSiteConfigByName(final String name) {
    // The same single-row rule applies here, keyed by name: the first match wins, and no match
    // gives a null value.
    final String _sql = "SELECT * FROM SiteConfigData WHERE name = ?";
    final v_2 _statement = v_2.d(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.p0(_argIndex);
    } else {
      _statement.w(_argIndex, name);
    }
    return __db.n().e(new String[]{"SiteConfigData"}, false, new Callable<SiteConfigData>() {
      @Override
      public SiteConfigData call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfAcronym = a_2.e(_cursor, "acronym");
          final int _cursorIndexOfName = a_2.e(_cursor, "name");
          final int _cursorIndexOfHost = a_2.e(_cursor, "host");
          final int _cursorIndexOfPort = a_2.e(_cursor, "port");
          final int _cursorIndexOfManaged = a_2.e(_cursor, "managed");
          final SiteConfigData _result;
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
        _statement.j();
      }
    });
  }

  @Override
  public void setSiteConfigValue(final int siteId, final String acronym) {
    __db.d();
    // Only the acronym changes; the other columns of the row are untouched.
    final l2.k_2 _stmt = __preparedStmtOfUpdateAcronym.b();
    int _argIndex = 1;
    if (acronym == null) {
      _stmt.p0(_argIndex);
    } else {
      _stmt.w(_argIndex, acronym);
    }
    _argIndex = 2;
    // The id goes to parameter 2, after the acronym. For example, setSiteConfigValue(3, "X") binds
    // "X" at 1 and 3 at 2.
    _stmt.N(_argIndex, siteId);
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdateAcronym.h(_stmt);
    }
  }

  @Override
  public void updateSiteConfig(final int siteId, final String acronym, final String name,
      final String host, final int port, final boolean managed) {
    // Every column except id is overwritten, and the row keeps its id. An id with no matching row
    // changes nothing.
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfUpdate.b();
    int _argIndex = 1;
    if (acronym == null) {
      _stmt.p0(_argIndex);
    } else {
      _stmt.w(_argIndex, acronym);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.p0(_argIndex);
    } else {
      _stmt.w(_argIndex, name);
    }
    _argIndex = 3;
    if (host == null) {
      _stmt.p0(_argIndex);
    } else {
      _stmt.w(_argIndex, host);
    }
    _argIndex = 4;
    _stmt.N(_argIndex, port);
    _argIndex = 5;
    final int _tmp;
    // true is bound as 1 and false as 0, which are the values the filtered deletes compare
    // against.
    _tmp = managed ? 1 : 0;
    _stmt.N(_argIndex, _tmp);
    _argIndex = 6;
    // siteId is the last parameter because it sits in the WHERE clause after the five SET values.
    _stmt.N(_argIndex, siteId);
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdate.h(_stmt);
    }
  }

  // Not implemented by this DAO.
  protected void insertAll(List items) {
    // Calling this always throws AbstractMethodError; configs are written one at a time through
    // insert.
    throw new AbstractMethodError();
  }
}
