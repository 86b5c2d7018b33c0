package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import h2.a0_2;
import h2.k_2;
import h2.s_2;
import h2.v_2;

import j2.a_2;

import app.model2.RightData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * RightDao implementation over the RightData table, with id and displayName as its only columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RightDataDaoImpl extends RightDao {
  private final s_2 __db;

  private final k_2<RightData> __insertAdapterOfRightData;

  private final a0_2 __preparedStmtOfClearAll;

  public RightDataDaoImpl(@NonNull final s_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfRightData = new k_2<RightData>(__db) {
      @Override
      @NonNull
      protected String e() {
        // A clashing row is replaced whole, so a null displayName overwrites a stored one.
        return "INSERT OR REPLACE INTO `RightData` (`id`,`displayName`) VALUES (?,?)";
      }

      @Override
      protected void i(@NonNull final l2.k_2 statement,
          @NonNull final RightData entity) {
        statement.N(1, entity.getId());
        if (entity.getDisplayName() == null) {
          statement.p0(2);
        } else {
          statement.w(2, entity.getDisplayName());
        }
      }
    };
    this.__preparedStmtOfClearAll = new a0_2(__db) {
      @Override
      @NonNull
      public String e() {
        return "DELETE FROM RightData";
      }
    };
  }

  // Single-item insert is not available here; always throws.
  protected void insertRight(final Object right) {
    throw new AbstractMethodError();
  }

  // One e()/j() bracket covers the whole list, so a failing row skips D() for every row in the
  // batch.
  @Override
  protected void insertRights(final List<? extends RightData> rights) {
    __db.d();
    __db.e();
    try {
      __insertAdapterOfRightData.j(rights);
      __db.D();
    } finally {
      __db.j();
    }
  }

  // The statement goes back to its holder with h() in the outer finally, after j(), whether or not
  // the delete throws.
  @Override
  public void deleteAllRights() {
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfClearAll.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfClearAll.h(_stmt);
    }
  }

  // Runs the query on the calling thread and returns null when no row has this id. The statement
  // is used once, so it is released with j() in the same finally that closes the cursor.
  @Nullable
  @Override
  public RightData getRight(final int rightId) {
    final v_2 _statement = v_2.d("SELECT * FROM RightData WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.N(_argIndex, rightId);
    __db.d();
    final Cursor _cursor = j2.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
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
        // RightData is built through its constructor, so the argument order must stay id, then
        // displayName.
        _result = new RightData(_tmpId,_tmpDisplayName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }

  @NonNull
  @Override
  public LiveData<RightData> observeRight(final int rightId) {
    final v_2 _statement = v_2.d("SELECT * FROM RightData WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.N(_argIndex, rightId);
    return __db.n().e(new String[] {"RightData"}, false, new Callable<RightData>() {
      @Override
      @Nullable
      public RightData call() throws Exception {
        final Cursor _cursor = j2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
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
        _statement.j();
      }
    });
  }

  // There is one placeholder per list element. For rightIds [3, 7], _argCount is 2, with 3 bound
  // at position 1 and 7 at position 2. rightIds must not be null, since size() is called on it
  // directly. A duplicate id still matches its row only once. With no ORDER BY, the rows do not
  // follow list order.
  @NonNull
  @Override
  public LiveData<List<RightData>> observeRightsByIds(final List<Integer> rightIds) {
    final StringBuilder _stringBuilder = j2.e_2.b();
    _stringBuilder.append("SELECT * FROM RightData WHERE id in (");
    final int _inputSize = rightIds.size();
    j2.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL text depends on the list length, so it is built on each call.
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final v_2 _statement = v_2.d(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : rightIds) {
      // A null element takes the p0 branch, but _argIndex still advances so later ids keep their
      // positions.
      if (_item == null) {
        _statement.p0(_argIndex);
      } else {
        _statement.N(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.n().e(new String[] {"RightData"}, false, new Callable<List<RightData>>() {
      @Override
      @NonNull
      public List<RightData> call() throws Exception {
        final Cursor _cursor = j2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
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
        _statement.j();
      }
    });
  }

  @NonNull
  @Override
  public LiveData<List<RightData>> observeAllRights() {
    // There is no ORDER BY, so callers cannot rely on row order.
    final v_2 _statement = v_2.d("SELECT * FROM RightData", 0);
    return __db.n().e(new String[] {"RightData"}, false, new Callable<List<RightData>>() {
      @Override
      @NonNull
      public List<RightData> call() throws Exception {
        final Cursor _cursor = j2.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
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
        _statement.j();
      }
    });
  }

  // The parent's saveRights runs between e() and j(). If it throws, D() is skipped and j() still
  // runs.
  @Override
  public void saveRights(final List<RightData> rights) {
    __db.e();
    try {
      super.saveRights(rights);
      __db.D();
    } finally {
      __db.j();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
