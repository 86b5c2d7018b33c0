package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import h2.a0_2;
import h2.k_2;
import h2.s_2;
import h2.v_2;

import j2.a_2;
import j2.b_2;

import app.model2.ContactableRole;
import app.model2.RoleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete RoleDao over the RoleData and ContactableRole tables. Every SQL string is fixed at
 * construction, and only bound values change per call.
 */
public final class RoleDao2 extends RoleDao {
  private final s_2 __db;

  private final k_2<RoleData> __insertionAdapterOfRoleData;

  private final k_2<ContactableRole> __insertionAdapterOfContactableRole;

  private final a0_2 __preparedStmtOfDeleteAllRoles;

  private final a0_2 __preparedStmtOfDeleteContactableRole;

  public RoleDao2(s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoleData = new k_2<RoleData>(__db) {
      @Override
      protected String e() {
        // With OR REPLACE, a row that clashes on a unique key overwrites the stored row instead of
        // failing the whole batch.
        return "INSERT OR REPLACE INTO `RoleData` (`id`,`displayName`,`useGroups`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void i(l2.k_2 stmt, RoleData value) {
        // Bind indexes must follow the column list above: 1 id, 2 displayName, 3 useGroups, 4
        // type.
        stmt.N(1, value.getId());
        // A null display name takes the separate branch and is never handed to the string binder.
        if (value.getDisplayName() == null) {
          stmt.p0(2);
        } else {
          stmt.w(2, value.getDisplayName());
        }
        final int _tmp;
        // useGroups is stored as an integer, with true as 1 and false as 0.
        _tmp = value.isUseGroups() ? 1 : 0;
        stmt.N(3, _tmp);
        stmt.N(4, value.getType());
      }
    };
    this.__insertionAdapterOfContactableRole = new k_2<ContactableRole>(__db) {
      @Override
      protected String e() {
        return "INSERT OR REPLACE INTO `ContactableRole` (`contactId`,`roleId`) VALUES (?,?)";
      }

      @Override
      protected void i(l2.k_2 stmt, ContactableRole value) {
        stmt.N(1, value.getContactId());
        stmt.N(2, value.getRoleId());
      }
    };
    this.__preparedStmtOfDeleteAllRoles = new a0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM RoleData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactableRole = new a0_2(__db) {
      @Override
      public String e() {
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
    __db.d();
    __db.e();
    try {
      // The whole list is written inside one try. If any row throws, the call after this is
      // skipped and the finally call still runs.
      __insertionAdapterOfRoleData.j(roles);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAllRoles() {
    __db.d();
    // The statement taken here is handed back in the outer finally on every path, even when
    // execution throws.
    final l2.k_2 _stmt = __preparedStmtOfDeleteAllRoles.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllRoles.h(_stmt);
    }
  }

  @Override
  public LiveData<RoleData> observeRole(final int id) {
    // Only the first matching row is read. If no row matches, the LiveData value is null.
    final String _sql = "SELECT * FROM RoleData WHERE id = ?";
    final v_2 _statement = v_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.N(_argIndex, id);
    // _statement is built once and reused by every call(). Its j() call waits for finalize instead
    // of following each query.
    return __db.n().e(new String[]{"RoleData"}, false, new Callable<RoleData>() {
      @Override
      public RoleData call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Column positions are found by name once per query, so the column order of SELECT *
          // does not matter.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
          final int _cursorIndexOfUseGroups = a_2.e(_cursor, "useGroups");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          final RoleData _result;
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
            // Any nonzero stored value reads as true, so both 1 and 2 give true.
            _tmpUseGroups = _tmp != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new RoleData(_tmpId,_tmpDisplayName,_tmpUseGroups,_tmpType);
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
  public LiveData<List<RoleData>> observeAllRoles() {
    // SQLite sorts null displayName values first in ascending order.
    final String _sql = "SELECT * FROM RoleData ORDER BY displayName ASC";
    final v_2 _statement = v_2.d(_sql, 0);
    return __db.n().e(new String[]{"RoleData"}, false, new Callable<List<RoleData>>() {
      @Override
      public List<RoleData> call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
          final int _cursorIndexOfUseGroups = a_2.e(_cursor, "useGroups");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          // The list is presized to the row count. An empty table gives an empty list, never null.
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
            _tmpUseGroups = _tmp != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item = new RoleData(_tmpId,_tmpDisplayName,_tmpUseGroups,_tmpType);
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
  public void replaceRoles(final List<RoleData> roles) {
    __db.e();
    try {
      // The superclass body runs inside this try. If it throws, the call after it is skipped and
      // the finally call still runs.
      super.replaceRoles(roles);
      __db.D();
    } finally {
      __db.j();
    }
  }

  // Not implemented by this DAO.
  protected void insert(Object item) {
    // Calling this always throws AbstractMethodError; roles are written through insertAll.
    throw new AbstractMethodError();
  }
}
