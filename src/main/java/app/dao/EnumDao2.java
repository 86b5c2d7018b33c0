package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import h2.a0_2;
import h2.k_2;
import h2.s_2;
import h2.v_2;

import j2.a_2;
import j2.b_2;

import app.model2.EnumData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete EnumDao over the EnumData table. All three text columns may be null, and nulls are kept
 * as they are on both write and read.
 */
public final class EnumDao2 extends EnumDao {
  private final s_2 __db;

  private final k_2<EnumData> __insertionAdapterOfEnumData;

  private final a0_2 __preparedStmtOfDeleteAllEnums;

  public EnumDao2(s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnumData = new k_2<EnumData>(__db) {
      @Override
      protected String e() {
        // With OR REPLACE, a row that clashes on a unique key overwrites the stored row instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `EnumData` (`id`,`displayName`,`siteLanguage`,`phoneLanguage`) VALUES (?,?,?,?)";
      }

      @Override
      protected void i(l2.k_2 stmt, EnumData value) {
        // Bind indexes follow the column list: 1 id, 2 displayName, 3 siteLanguage, 4
        // phoneLanguage.
        stmt.N(1, value.getId());
        if (value.getDisplayName() == null) {
          stmt.p0(2);
        } else {
          stmt.w(2, value.getDisplayName());
        }
        if (value.getSiteLanguage() == null) {
          stmt.p0(3);
        } else {
          stmt.w(3, value.getSiteLanguage());
        }
        if (value.getPhoneLanguage() == null) {
          stmt.p0(4);
        } else {
          stmt.w(4, value.getPhoneLanguage());
        }
      }
    };
    this.__preparedStmtOfDeleteAllEnums = new a0_2(__db) {
      @Override
      public String e() {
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
    __db.d();
    __db.e();
    try {
      // All rows are written inside one try. If any row throws, the call after this is skipped and
      // the finally call still runs.
      __insertionAdapterOfEnumData.j(enums);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAllEnums() {
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfDeleteAllEnums.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllEnums.h(_stmt);
    }
  }

  @Override
  public LiveData<List<EnumData>> observeEnums() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and callers should not
    // rely on it.
    final String _sql = "SELECT * FROM EnumData";
    final v_2 _statement = v_2.d(_sql, 0);
    // _statement is built once and reused by every call(). Its j() call waits for finalize.
    return __db.n().e(new String[]{"EnumData"}, false, new Callable<List<EnumData>>() {
      @Override
      public List<EnumData> call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
          final int _cursorIndexOfSiteLanguage = a_2.e(_cursor, "siteLanguage");
          final int _cursorIndexOfPhoneLanguage = a_2.e(_cursor, "phoneLanguage");
          // An empty table gives an empty list, never null.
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
  public void replaceEnums(final List<EnumData> enums) {
    __db.e();
    try {
      // The superclass body runs inside this try. If it throws, the call after it is skipped and
      // the finally call still runs.
      super.replaceEnums(enums);
      __db.D();
    } finally {
      __db.j();
    }
  }

  // Not implemented by this DAO.
  protected void insert(Object item) {
    // Calling this always throws AbstractMethodError; enums are written through insertAll.
    throw new AbstractMethodError();
  }
}
