/*
 * Stores GroupData rows through Room with insert-or-replace, clears the GroupData table, and runs
 * replaceGroups inside one transaction. The constructor compiles the insert adapters and shared
 * statements once against the given database; insertAll and deleteAllGroups each open their own
 * transaction, while replaceGroups puts the superclass routine in an outer one so its nested
 * writes commit together.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.model2.ContactableGroup;
import app.model2.GroupData;

import java.util.Collections;
import java.util.List;

public final class GroupDao2 extends GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupData> __insertionAdapterOfGroupData;

  private final EntityInsertionAdapter<ContactableGroup> __insertionAdapterOfContactableGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactableGroup;

  public GroupDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupData = new EntityInsertionAdapter<GroupData>(__db) {
      @Override
      protected String createQuery() {
        // Values bind to the four columns in this order; OR REPLACE swaps out an existing row with
        // a matching key instead of failing.
        return "INSERT OR REPLACE INTO `GroupData` (`id`,`displayName`,`careImagesMail`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupData value) {
        stmt.bindLong(1, value.getId());
        // A null displayName or careImagesMail is bound as SQL NULL, never passed to bindString.
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getCareImagesMail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCareImagesMail());
        }
        stmt.bindLong(4, value.getType());
      }
    };
    this.__insertionAdapterOfContactableGroup = new EntityInsertionAdapter<ContactableGroup>(__db) {
      @Override
      protected String createQuery() {
        // Link rows pair a contact id with a group id; a pair that hits an existing key replaces
        // that row.
        return "INSERT OR REPLACE INTO `ContactableGroup` (`contactId`,`groupId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContactableGroup value) {
        stmt.bindLong(1, value.getContactId());
        stmt.bindLong(2, value.getGroupId());
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GroupData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactableGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The contactId placeholder must be bound before each run of this statement.
        final String _query = "DELETE FROM ContactableGroup WHERE contactId = ?";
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
  protected void insertAll(final List<? extends GroupData> groups) {
    __db.assertNotSuspendingTransaction();
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.beginTransaction();
    try {
      // A failure partway skips setTransactionSuccessful, so endTransaction rolls back every row
      // of the list.
      __insertionAdapterOfGroupData.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGroups() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release pair up around the outer try so the shared statement is returned even if
    // the transaction fails to open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  @Override
  public void replaceGroups(final List<GroupData> groups) {
    // Writes made by the superclass routine join this transaction and are kept only if it returns
    // without throwing.
    __db.beginTransaction();
    try {
      super.replaceGroups(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Not implemented by this DAO.
  protected void insert(GroupData item) {
    throw new AbstractMethodError();
  }
}
