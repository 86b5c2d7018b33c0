package app.dao;

import h2.a0_2;
import h2.k_2;
import h2.s_2;

import app.model2.ContactableGroup;
import app.model2.GroupData;

import java.util.Collections;
import java.util.List;

/**
 * Concrete GroupDao over GroupData and ContactableGroup. This class has no queries that read rows
 * back.
 */
public final class GroupDao2 extends GroupDao {
  private final s_2 __db;

  private final k_2<GroupData> __insertionAdapterOfGroupData;

  private final k_2<ContactableGroup> __insertionAdapterOfContactableGroup;

  private final a0_2 __preparedStmtOfDeleteAllGroups;

  private final a0_2 __preparedStmtOfDeleteContactableGroup;

  public GroupDao2(s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupData = new k_2<GroupData>(__db) {
      @Override
      protected String e() {
        // With OR REPLACE, a row that clashes on a unique key overwrites the stored row instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `GroupData` (`id`,`displayName`,`careImagesMail`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void i(l2.k_2 stmt, GroupData value) {
        // Bind indexes follow the column list: 1 id, 2 displayName, 3 careImagesMail, 4 type.
        stmt.N(1, value.getId());
        if (value.getDisplayName() == null) {
          stmt.p0(2);
        } else {
          stmt.w(2, value.getDisplayName());
        }
        if (value.getCareImagesMail() == null) {
          stmt.p0(3);
        } else {
          stmt.w(3, value.getCareImagesMail());
        }
        stmt.N(4, value.getType());
      }
    };
    this.__insertionAdapterOfContactableGroup = new k_2<ContactableGroup>(__db) {
      @Override
      protected String e() {
        return "INSERT OR REPLACE INTO `ContactableGroup` (`contactId`,`groupId`) VALUES (?,?)";
      }

      @Override
      protected void i(l2.k_2 stmt, ContactableGroup value) {
        stmt.N(1, value.getContactId());
        stmt.N(2, value.getGroupId());
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new a0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM GroupData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactableGroup = new a0_2(__db) {
      @Override
      public String e() {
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
    __db.d();
    __db.e();
    try {
      // The whole list is written inside one try, and the finally call runs even if a row throws.
      __insertionAdapterOfGroupData.j(groups);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAllGroups() {
    __db.d();
    final l2.k_2 _stmt = __preparedStmtOfDeleteAllGroups.b();
    try {
      __db.e();
      try {
        _stmt.z();
        __db.D();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAllGroups.h(_stmt);
    }
  }

  @Override
  public void replaceGroups(final List<GroupData> groups) {
    __db.e();
    try {
      // The superclass body runs inside this try. If it throws, the call after it is skipped and
      // the finally call still runs.
      super.replaceGroups(groups);
      __db.D();
    } finally {
      __db.j();
    }
  }

  // Not implemented by this DAO.
  protected void insert(Object item) {
    // Calling this always throws AbstractMethodError; groups are written through insertAll.
    throw new AbstractMethodError();
  }
}
