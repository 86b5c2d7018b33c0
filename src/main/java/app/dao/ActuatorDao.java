/*
 * Writes ActuatorData rows into the ActuatorData table with Room. Each insert replaces a row whose
 * key clashes, and each call runs in its own transaction, so a list is written whole or not at
 * all. The group id list is stored as text through Converters.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.ActuatorData;

import java.util.Collections;
import java.util.List;

/**
 * Concrete ModelDao over the ActuatorData table; it only writes rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActuatorDao extends ModelDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<ActuatorData> __insertionAdapterOfActuatorData;

  public ActuatorDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActuatorData = new EntityInsertionAdapter<ActuatorData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a clash with an existing key, the old row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `ActuatorData` (`id`,`name`,`groupIds`,`mainTagId`,`description`,`roomLocationId`,`roomNumber`,`pictureUrl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ActuatorData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        // The group id list becomes one text column through Converters.intListToString.
        statement.bindString(3, __converters.intListToString(entity.getGroupIds()));
        statement.bindLong(4, entity.getMainTagId());
        statement.bindString(5, entity.getDescription());
        statement.bindLong(6, entity.getRoomLocationId());
        // The room number is the only column that is bound as NULL when missing.
        if (entity.getRoomNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRoomNumber());
        }
        statement.bindString(8, entity.getPictureUrl());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void insert(final ActuatorData item) {
    // Refuses to run while a suspending transaction is open; if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActuatorData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertAll(final List<? extends ActuatorData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: a failure on any item also undoes the items already
      // written.
      __insertionAdapterOfActuatorData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
