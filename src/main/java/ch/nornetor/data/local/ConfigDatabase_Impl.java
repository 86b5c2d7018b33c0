/*
 * Builds the SQLite open helper for a Room database that holds one table, SiteConfigData, at
 * schema version 2, and hands out the DAO for it. The delegate passed to RoomOpenHelper does three
 * jobs: it creates the table on a fresh file, runs migrations for older files, and checks on open
 * that the table on disk matches the expected columns. The open connection is stored in mDatabase,
 * and the invalidation tracker is started on it during onOpen, so DAO queries and change observers
 * depend on the helper having opened the file. The DAO is built lazily and shared by every caller.
 */
package ch.nornetor.data.local;

import androidx.room.InvalidationTracker;

import app.dao.SiteConfigDao;
import app.dao.SiteConfigDao2;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ConfigDatabase_Impl extends ConfigDatabase {
  /**
   * Cached DAO. It is volatile so that the unlocked read in getConfigDao sees an instance that was
   * fully built under the lock.
   */
  private volatile SiteConfigDao siteConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed to the delegate is the schema version. The two hash strings after the delegate
    // are the identity values that RoomOpenHelper checks against room_master_table when the file
    // is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // This DDL must stay in step with onValidateSchema; for example, managed defaults to 0
        // both here and in the expected column, and a difference would fail validation on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SiteConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acronym` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `managed` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at a single row, and INSERT OR REPLACE overwrites
        // that row if the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '510035f2b679e6dbb6c139743436ce7c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used for destructive migration: only SiteConfigData is dropped, room_master_table is
        // left in place, and then each registered callback gets onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `SiteConfigData`");
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The new connection is published in mDatabase before the tracker is set up and before the
        // callbacks run, so both work against the opened file.
        ConfigDatabase_Impl.this.mDatabase = db;
        ConfigDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Runs after the migration steps finish and drops any full-text-search sync triggers found
        // in the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape of SiteConfigData. In each Column, the fourth argument is the primary-key
        // position (1 for id, 0 for the rest) and the fifth is the declared default, so only
        // managed carries "0".
        final HashMap<String, TableInfo.Column> _columnsSiteConfigData = new HashMap<String, TableInfo.Column>(6);
        _columnsSiteConfigData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSiteConfigData.put("acronym", new TableInfo.Column("acronym", "TEXT", true, 0, null, 1));
        _columnsSiteConfigData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSiteConfigData.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsSiteConfigData.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        _columnsSiteConfigData.put("managed", new TableInfo.Column("managed", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteConfigData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteConfigData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteConfigData = new TableInfo("SiteConfigData", _columnsSiteConfigData, _foreignKeysSiteConfigData, _indicesSiteConfigData);
        final TableInfo _existingSiteConfigData = TableInfo.read(db, "SiteConfigData");
        // Any difference in columns, types, nullability, defaults, foreign keys or indices fails
        // here; the Expected/Found text shows exactly which part drifted.
        if (!_infoSiteConfigData.equals(_existingSiteConfigData)) {
          return new RoomOpenHelper.ValidationResult(false, "SiteConfigData(ch.nornetor.data.model.SiteConfigData).\n"
                  + " Expected:\n" + _infoSiteConfigData + "\n"
                  + " Found:\n" + _existingSiteConfigData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "510035f2b679e6dbb6c139743436ce7c", "498865db19e91ac25af63f46761a101d");
    // The file name comes from the configuration, and the factory picks the concrete helper;
    // nothing is opened until a readable or writable database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are rejected because the delete, the checkpoint and VACUUM all block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete goes through Room's own transaction calls, so the invalidation tracker sees the
      // change to SiteConfigData.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SiteConfigData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they run even after a failed delete. The full WAL
      // checkpoint writes pending pages into the main file, and VACUUM runs only when no outer
      // transaction is open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SiteConfigData is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SiteConfigData");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The single step from version 1 to 2; without it, a version 1 file would have no path to the
    // current version.
    _autoMigrations.add(new ch.nornetor.data.local.Migration1To2());
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty set, so the spec map passed to getAutoMigrations is not read.
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SiteConfigDao.class, SiteConfigDao2.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SiteConfigDao getConfigDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check under the lock stops two threads from each building one.
    if (siteConfigDao != null) {
      return siteConfigDao;
    } else {
      synchronized(this) {
        if(siteConfigDao == null) {
          siteConfigDao = new SiteConfigDao2(this);
        }
        return siteConfigDao;
      }
    }
  }
}
