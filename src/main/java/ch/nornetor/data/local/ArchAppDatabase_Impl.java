/*
 * Backs the app's local SQLite store with nineteen tables through Room, and hands out one DAO per
 * interface, each built on first use. Every getter builds its DAO under the instance lock and
 * caches it in a volatile field, so later calls return the same object made with this database.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates the tables
 * and passes lifecycle events to registered callbacks. createInvalidationTracker watches the same
 * nineteen names so observers learn of writes. clearAllTables empties every table in one
 * transaction, then checkpoints and vacuums the file. The table list is repeated in
 * clearAllTables, the tracker, createAllTables, dropAllTables and onValidateSchema, so adding or
 * removing a table means changing all five.
 */
package ch.nornetor.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ActuatorDao;
import app.dao.AlarmDao;
import app.dao.AlarmDataDaoImpl;
import app.dao.AlarmEventDao;
import app.dao.AlarmEventDaoImpl;
import app.dao.ContactDao;
import app.dao.ContactDaoImpl;
import app.dao.EnumDao;
import app.dao.EnumDao2;
import app.dao.GroupDao;
import app.dao.GroupDao2;
import app.dao.LabelDao;
import app.dao.LabelDao2;
import app.dao.LocationDao;
import app.dao.LocationDao2;
import app.dao.MessageDao;
import app.dao.MessageDao2;
import app.dao.ModelDao;
import app.dao.PersonDao;
import app.dao.PersonDao2;
import app.dao.ResidentDao;
import app.dao.ResidentDao2;
import app.dao.RightDao;
import app.dao.RightDataDaoImpl;
import app.dao.RoleDao;
import app.dao.RoleDao2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that callers reach through ArchAppDatabase's getters; it owns the thirteen
 * cached DAO instances and the table layout for schema version 37.
 */
public final class ArchAppDatabase_Impl extends ArchAppDatabase {
  /**
   * Holds the AlarmDao built by getSiteDao, or null until the first call; volatile so a thread
   * reading it outside the lock sees a fully built DAO once another thread has stored it.
   */
  private volatile AlarmDao _siteDao;

  /**
   * Set once by getDeviceDao to an AlarmEventDaoImpl; null until that first call.
   */
  private volatile AlarmEventDao _deviceDao;

  /**
   * Set once by getSessionDao to a ContactDaoImpl; null until then.
   */
  private volatile ContactDao _sessionDao;

  /**
   * Set once by getPolicyDao to an EnumDao2.
   */
  private volatile EnumDao _policyDao;

  /**
   * Set once by getProfileDao to a GroupDao2.
   */
  private volatile GroupDao _profileDao;

  /**
   * Set once by getRouteDao to a LabelDao2.
   */
  private volatile LabelDao _routeDao;

  /**
   * Set once by getServerDao to a ResidentDao2.
   */
  private volatile ResidentDao _serverDao;

  /**
   * Set once by getTunnelDao to a LocationDao2.
   */
  private volatile LocationDao _tunnelDao;

  /**
   * Set once by getLogDao to a MessageDao built with this database.
   */
  private volatile MessageDao _logDao;

  /**
   * Set once by getAccountDao to an ActuatorDao.
   */
  private volatile ModelDao _accountDao;

  /**
   * Set once by getStatusDao to a PersonDao2.
   */
  private volatile PersonDao _statusDao;

  /**
   * Set once by getKeyDao to a RightDataDaoImpl.
   */
  private volatile RightDao _keyDao;

  /**
   * Set once by getRoleDao to a RoleDao2.
   */
  private volatile RoleDao _roleDao;

  /**
   * Returns the single ModelDao, built as an ActuatorDao with this database on the first call. The
   * unlocked check serves the common case cheaply; only a caller that finds null takes the lock.
   */
  @Override
  public ModelDao getAccountDao() {
    // Fast path: this class never sets the field back to null once it is set, so reading it needs
    // no lock.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // All thirteen getters lock on this same instance, so first-time creation in any of them
      // waits on the others.
      synchronized(this) {
        // Second check inside the lock. If two threads both saw null above, the first to enter
        // builds the DAO and the second finds it set here and reuses it, so only one instance is
        // ever made.
        if(_accountDao == null) {
          _accountDao = new ActuatorDao(this);
        }
        // Read while still holding the lock, so the value returned is the one just stored or the
        // one another thread stored first.
        return _accountDao;
      }
    }
  }

  /**
   * Supplies the AlarmDao. It is created on the first call as an AlarmDataDaoImpl made with this
   * database and reused afterwards, by the same check, lock and check steps as getAccountDao.
   */
  @Override
  public AlarmDao getSiteDao() {
    if (_siteDao != null) {
      return _siteDao;
    } else {
      synchronized(this) {
        if(_siteDao == null) {
          _siteDao = new AlarmDataDaoImpl(this);
        }
        return _siteDao;
      }
    }
  }

  /**
   * Returns the AlarmEventDao. The first caller to find _deviceDao null builds an
   * AlarmEventDaoImpl under the lock, and every later caller gets that same object.
   */
  @Override
  public AlarmEventDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new AlarmEventDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * ContactDao accessor backed by a single ContactDaoImpl; concurrent first calls wait on this
   * instance's monitor until the one creation finishes.
   */
  @Override
  public ContactDao getSessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new ContactDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }

  /**
   * Returns the EnumDao held in _policyDao, built on first use as an EnumDao2 made with this
   * database.
   */
  @Override
  public EnumDao getPolicyDao() {
    if (_policyDao != null) {
      return _policyDao;
    } else {
      synchronized(this) {
        if(_policyDao == null) {
          _policyDao = new EnumDao2(this);
        }
        return _policyDao;
      }
    }
  }

  /**
   * Builds a GroupDao2 on first use and caches it as the GroupDao. A thread that loses the race to
   * create it gets the winner's instance from the second null check.
   */
  @Override
  public GroupDao getProfileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new GroupDao2(this);
        }
        return _profileDao;
      }
    }
  }

  /**
   * LabelDao accessor: one LabelDao2 per database instance, made on the first call.
   */
  @Override
  public LabelDao getRouteDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new LabelDao2(this);
        }
        return _routeDao;
      }
    }
  }

  /**
   * Returns the ResidentDao stored in _serverDao, created once as a ResidentDao2.
   */
  @Override
  public ResidentDao getServerDao() {
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ResidentDao2(this);
        }
        return _serverDao;
      }
    }
  }

  /**
   * Gives out the LocationDao, a LocationDao2 created on first access and kept in _tunnelDao.
   */
  @Override
  public LocationDao getTunnelDao() {
    if (_tunnelDao != null) {
      return _tunnelDao;
    } else {
      synchronized(this) {
        if(_tunnelDao == null) {
          _tunnelDao = new LocationDao2(this);
        }
        return _tunnelDao;
      }
    }
  }

  /**
   * Builds a MessageDao once from the MessageDao class with this database, then returns it from
   * _logDao on every later call.
   */
  @Override
  public MessageDao getLogDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new MessageDao(this);
        }
        return _logDao;
      }
    }
  }

  /**
   * Returns the PersonDao, a PersonDao2 built at most once for this database.
   */
  @Override
  public PersonDao getStatusDao() {
    if (_statusDao != null) {
      return _statusDao;
    } else {
      synchronized(this) {
        if(_statusDao == null) {
          _statusDao = new PersonDao2(this);
        }
        return _statusDao;
      }
    }
  }

  /**
   * RightDao accessor backed by a RightDataDaoImpl, which stays in _keyDao after the first call.
   */
  @Override
  public RightDao getKeyDao() {
    if (_keyDao != null) {
      return _keyDao;
    } else {
      synchronized(this) {
        if(_keyDao == null) {
          _keyDao = new RightDataDaoImpl(this);
        }
        return _keyDao;
      }
    }
  }

  /**
   * Returns the RoleDao, built on first use as a RoleDao2; like the other getters it holds the
   * instance lock only while creating it.
   */
  @Override
  public RoleDao getRoleDao() {
    if (_roleDao != null) {
      return _roleDao;
    } else {
      synchronized(this) {
        if(_roleDao == null) {
          _roleDao = new RoleDao2(this);
        }
        return _roleDao;
      }
    }
  }

  /**
   * Deletes every row from all nineteen tables but keeps the tables, then shrinks the file. The
   * work runs on the calling thread, which stays blocked until the deletes, checkpoint and vacuum
   * finish.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // everything below is blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Groups the nineteen deletes so they commit together. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back, so no
      // half-cleared database is left.
      super.beginTransaction();
      // No table declares a foreign key, so the delete order has no constraint effects.
      _db.execSQL("DELETE FROM `AlarmData`");
      _db.execSQL("DELETE FROM `AlarmEventData`");
      _db.execSQL("DELETE FROM `LocatedResidentData`");
      _db.execSQL("DELETE FROM `RightData`");
      _db.execSQL("DELETE FROM `MessageData`");
      _db.execSQL("DELETE FROM `GroupData`");
      _db.execSQL("DELETE FROM `LabelData`");
      _db.execSQL("DELETE FROM `MessageGroupData`");
      _db.execSQL("DELETE FROM `ResidentGroupData`");
      _db.execSQL("DELETE FROM `ContactableGroup`");
      _db.execSQL("DELETE FROM `ContactableRole`");
      _db.execSQL("DELETE FROM `ContactableLabel`");
      _db.execSQL("DELETE FROM `ContactableLocation`");
      _db.execSQL("DELETE FROM `EnumData`");
      _db.execSQL("DELETE FROM `ContactableData`");
      _db.execSQL("DELETE FROM `RoleData`");
      _db.execSQL("DELETE FROM `ActuatorData`");
      _db.execSQL("DELETE FROM `LocationData`");
      _db.execSQL("DELETE FROM `PersonData`");
      // Reaching this line after the last delete is what lets endTransaction commit rather than
      // roll back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not, so the checkpoint and the vacuum check below
      // also run after a rollback.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies the logged changes into the main file before
      // vacuuming. The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called from within
      // another caller's transaction, that outer transaction is still open here, so the vacuum is
      // skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables changed. Both maps start with capacity
   * zero and stay empty: no table has shadow tables and no view is declared.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the names listed here are watched, so a table created in createAllTables but missing
    // from this list would never notify observers of its writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlarmData","AlarmEventData","LocatedResidentData","RightData","MessageData","GroupData","LabelData","MessageGroupData","ResidentGroupData","ContactableGroup","ContactableRole","ContactableLabel","ContactableLocation","EnumData","ContactableData","RoleData","ActuatorData","LocationData","PersonData");
  }

  /**
   * Creates the SQLite open helper for the configured database name. On open, the wrapped
   * RoomOpenHelper decides whether to create, migrate or validate the schema at version 37.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's methods below are called by RoomOpenHelper when the file is new, when it
    // needs migrating and when it has just been opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(37) {
      // Runs on a fresh file and creates all nineteen tables plus the master table. Each CREATE
      // uses IF NOT EXISTS, so a table already present is left as it is instead of making the call
      // fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only primary key, with no AUTOINCREMENT, so callers supply ids and a second
        // row with an id already stored collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `escalationLevel` INTEGER NOT NULL, `locationName` TEXT, `latitude` REAL, `longitude` REAL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `performerName` TEXT, `performerId` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `openTime` INTEGER NOT NULL, `priorityLevel` INTEGER NOT NULL, `hasBeenDeviated` INTEGER NOT NULL, `canBeClosedbyPhone` INTEGER NOT NULL, `canBeClosedbyLDU` INTEGER NOT NULL, `phoneNumber` TEXT, `sourcePersonPictureUrl` TEXT, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmEventData` (`id` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `location` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `sourcePerson` TEXT, `notifications` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocatedResidentData` (`id` INTEGER NOT NULL, `personName` TEXT NOT NULL, `personPictureUrl` TEXT, `groups` TEXT NOT NULL, `locationName` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL, `phoneNumbers` TEXT, `defaultPhoneNumber` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RightData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // senderId has DEFAULT -1, so a row inserted without that column gets -1. onValidateSchema
        // expects exactly this default as the string "-1", so changing one means changing the
        // other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageData` (`id` INTEGER NOT NULL, `staffId` INTEGER NOT NULL, `content` TEXT NOT NULL, `pictureId` INTEGER, `pictureUri` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isPriority` INTEGER NOT NULL, `withTTS` INTEGER NOT NULL, `destinationGroups` TEXT NOT NULL, `destinationRoles` TEXT NOT NULL, `archived` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `senderId` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`))");
        // type defaults to -1 here too, and validation checks that same default for GroupData.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `careImagesMail` TEXT, `type` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`))");
        // Index on the primary-key column. Validation expects it under this exact name, non-unique
        // and ascending, so an existing file without it fails the schema check.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupData_id` ON `GroupData` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LabelData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `contactsIds` TEXT NOT NULL, `color` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LabelData_id` ON `LabelData` (`id`)");
        // Link tables like this one use a two-column primary key, so the same (messageId, groupId)
        // pair cannot be stored twice. No foreign key ties either id to rows in MessageData or
        // GroupData.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageGroupData` (`messageId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResidentGroupData` (`residentId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`residentId`, `groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactableGroup` (`contactId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactableRole` (`contactId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `roleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactableLabel` (`contactId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `labelId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactableLocation` (`contactId` INTEGER NOT NULL, `locationId` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `locationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnumData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `siteLanguage` TEXT NOT NULL, `phoneLanguage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key is (type, id) in that order, so two rows may share an id if their type differs.
        // Validation records type at key position 1 and id at position 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactableData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `type` INTEGER NOT NULL, `picture` TEXT, `phoneNumbers` TEXT NOT NULL, `mainPhoneId` INTEGER NOT NULL, `isOnPhone` INTEGER NOT NULL, `status` INTEGER NOT NULL, `function` TEXT, `groupIds` TEXT NOT NULL, `roleIds` TEXT NOT NULL, `currentRoleId` INTEGER NOT NULL, `labelIds` TEXT NOT NULL, `preferredContactPosition` INTEGER NOT NULL, `sessionPhoneNumber` TEXT, `archived` INTEGER, `located` INTEGER, `locationId` INTEGER, PRIMARY KEY(`type`, `id`))");
        // RoleData, like GroupData and LabelData, gets an extra named index on id, right after its
        // CREATE TABLE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoleData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `useGroups` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RoleData_id` ON `RoleData` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActuatorData` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `groupIds` TEXT NOT NULL, `mainTagId` INTEGER NOT NULL, `description` TEXT NOT NULL, `roomLocationId` INTEGER NOT NULL, `roomNumber` TEXT, `pictureUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationData` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isRoom` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `type` INTEGER NOT NULL, `picture` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Master table that holds the identity hash Room checks each time the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row. The hash written here is the
        // same string passed first to RoomOpenHelper below, so the two must stay equal when the
        // schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c8e890a1c5a41bb099aea21fa2addad')");
      }

      // Removes all nineteen tables, then tells each registered callback that a destructive
      // migration happened. After this, no local data survives until createAllTables rebuilds the
      // tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a file where some of these tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `AlarmData`");
        _db.execSQL("DROP TABLE IF EXISTS `AlarmEventData`");
        _db.execSQL("DROP TABLE IF EXISTS `LocatedResidentData`");
        _db.execSQL("DROP TABLE IF EXISTS `RightData`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageData`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupData`");
        _db.execSQL("DROP TABLE IF EXISTS `LabelData`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageGroupData`");
        _db.execSQL("DROP TABLE IF EXISTS `ResidentGroupData`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactableGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactableRole`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactableLabel`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactableLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `EnumData`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactableData`");
        _db.execSQL("DROP TABLE IF EXISTS `RoleData`");
        _db.execSQL("DROP TABLE IF EXISTS `ActuatorData`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationData`");
        _db.execSQL("DROP TABLE IF EXISTS `PersonData`");
        // mCallbacks may be null when no callbacks were registered, hence the check before the
        // loop.
        final List<? extends RoomDatabase.Callback> _callbacks = ArchAppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the creation event to callbacks, in list order; createAllTables has already
      // made the tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = ArchAppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Stores the open connection and sets up change tracking on it before any callback runs, so
      // a callback that touches the database goes through mDatabase and its writes are tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        ArchAppDatabase_Impl.this.mDatabase = _db;
        ArchAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = ArchAppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Nothing needs to happen before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // After migrations, removes any FTS sync triggers left in the file. No FTS table is declared
      // here, as the empty shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each of the nineteen tables against what the file really contains, in
      // createAllTables order. A table passes only when its columns, foreign keys and indices all
      // equal the expected ones. The method returns at the first mismatch, so later tables go
      // unchecked once one fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it) and default value. The map's capacity of 19 equals this table's
        // column count.
        final HashMap<String, TableInfo.Column> _columnsAlarmData = new HashMap<String, TableInfo.Column>(19);
        // id is the only key column, so its key position is 1.
        _columnsAlarmData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlarmData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsAlarmData.put("escalationLevel", new TableInfo.Column("escalationLevel", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        _columnsAlarmData.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsAlarmData.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsAlarmData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("performerName", new TableInfo.Column("performerName", "TEXT", false, 0, null, 1));
        _columnsAlarmData.put("performerId", new TableInfo.Column("performerId", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        _columnsAlarmData.put("openTime", new TableInfo.Column("openTime", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("priorityLevel", new TableInfo.Column("priorityLevel", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("hasBeenDeviated", new TableInfo.Column("hasBeenDeviated", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("canBeClosedbyPhone", new TableInfo.Column("canBeClosedbyPhone", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("canBeClosedbyLDU", new TableInfo.Column("canBeClosedbyLDU", "INTEGER", true, 0, null, 1));
        _columnsAlarmData.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsAlarmData.put("sourcePersonPictureUrl", new TableInfo.Column("sourcePersonPictureUrl", "TEXT", false, 0, null, 1));
        _columnsAlarmData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmData = new HashSet<TableInfo.Index>(0);
        // Expected layout built from the entries above; the empty foreign-key and index sets mean
        // the file must have neither for this table.
        final TableInfo _infoAlarmData = new TableInfo("AlarmData", _columnsAlarmData, _foreignKeysAlarmData, _indicesAlarmData);
        // Reads the live layout of AlarmData from the open file for comparison.
        final TableInfo _existingAlarmData = TableInfo.read(_db, "AlarmData");
        if (! _infoAlarmData.equals(_existingAlarmData)) {
          // The failure message holds both layouts, naming the table with its expected and found
          // columns side by side. Example: if an older file's AlarmData lacks duration, the found
          // layout has 18 columns against 19 expected, so this branch returns.
          return new RoomOpenHelper.ValidationResult(false, "AlarmData(ch.nornetor.data.model.AlarmData).\n"
                  + " Expected:\n" + _infoAlarmData + "\n"
                  + " Found:\n" + _existingAlarmData);
        }
        // AlarmEventData: eight columns keyed on id alone; location and sourcePerson are the only
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsAlarmEventData = new HashMap<String, TableInfo.Column>(8);
        _columnsAlarmEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlarmEventData.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0, null, 1));
        _columnsAlarmEventData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        _columnsAlarmEventData.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsAlarmEventData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAlarmEventData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAlarmEventData.put("sourcePerson", new TableInfo.Column("sourcePerson", "TEXT", false, 0, null, 1));
        _columnsAlarmEventData.put("notifications", new TableInfo.Column("notifications", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmEventData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmEventData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmEventData = new TableInfo("AlarmEventData", _columnsAlarmEventData, _foreignKeysAlarmEventData, _indicesAlarmEventData);
        final TableInfo _existingAlarmEventData = TableInfo.read(_db, "AlarmEventData");
        if (! _infoAlarmEventData.equals(_existingAlarmEventData)) {
          return new RoomOpenHelper.ValidationResult(false, "AlarmEventData(ch.nornetor.data.model.AlarmEventData).\n"
                  + " Expected:\n" + _infoAlarmEventData + "\n"
                  + " Found:\n" + _existingAlarmEventData);
        }
        // LocatedResidentData: ten columns; personName and groups must be non-null, while the
        // location, coordinates and phone columns may be null.
        final HashMap<String, TableInfo.Column> _columnsLocatedResidentData = new HashMap<String, TableInfo.Column>(10);
        _columnsLocatedResidentData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocatedResidentData.put("personName", new TableInfo.Column("personName", "TEXT", true, 0, null, 1));
        _columnsLocatedResidentData.put("personPictureUrl", new TableInfo.Column("personPictureUrl", "TEXT", false, 0, null, 1));
        _columnsLocatedResidentData.put("groups", new TableInfo.Column("groups", "TEXT", true, 0, null, 1));
        _columnsLocatedResidentData.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        _columnsLocatedResidentData.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsLocatedResidentData.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsLocatedResidentData.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsLocatedResidentData.put("phoneNumbers", new TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, 1));
        _columnsLocatedResidentData.put("defaultPhoneNumber", new TableInfo.Column("defaultPhoneNumber", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocatedResidentData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocatedResidentData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocatedResidentData = new TableInfo("LocatedResidentData", _columnsLocatedResidentData, _foreignKeysLocatedResidentData, _indicesLocatedResidentData);
        final TableInfo _existingLocatedResidentData = TableInfo.read(_db, "LocatedResidentData");
        if (! _infoLocatedResidentData.equals(_existingLocatedResidentData)) {
          return new RoomOpenHelper.ValidationResult(false, "LocatedResidentData(ch.nornetor.data.model.LocatedResidentData).\n"
                  + " Expected:\n" + _infoLocatedResidentData + "\n"
                  + " Found:\n" + _existingLocatedResidentData);
        }
        // RightData has only id and displayName, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRightData = new HashMap<String, TableInfo.Column>(2);
        _columnsRightData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRightData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRightData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRightData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRightData = new TableInfo("RightData", _columnsRightData, _foreignKeysRightData, _indicesRightData);
        final TableInfo _existingRightData = TableInfo.read(_db, "RightData");
        if (! _infoRightData.equals(_existingRightData)) {
          return new RoomOpenHelper.ValidationResult(false, "RightData(ch.nornetor.data.model.RightData).\n"
                  + " Expected:\n" + _infoRightData + "\n"
                  + " Found:\n" + _existingRightData);
        }
        // MessageData: fifteen columns, all NOT NULL except pictureId and pictureUri.
        final HashMap<String, TableInfo.Column> _columnsMessageData = new HashMap<String, TableInfo.Column>(15);
        _columnsMessageData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageData.put("staffId", new TableInfo.Column("staffId", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("pictureId", new TableInfo.Column("pictureId", "INTEGER", false, 0, null, 1));
        _columnsMessageData.put("pictureUri", new TableInfo.Column("pictureUri", "TEXT", false, 0, null, 1));
        _columnsMessageData.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("isPriority", new TableInfo.Column("isPriority", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("withTTS", new TableInfo.Column("withTTS", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("destinationGroups", new TableInfo.Column("destinationGroups", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("destinationRoles", new TableInfo.Column("destinationRoles", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        // senderId is this table's only column with a default, given as the string "-1" to match
        // how SQLite reports the stored default. A file whose senderId lacks it, or has another
        // default, fails here.
        _columnsMessageData.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, "-1", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageData = new TableInfo("MessageData", _columnsMessageData, _foreignKeysMessageData, _indicesMessageData);
        final TableInfo _existingMessageData = TableInfo.read(_db, "MessageData");
        if (! _infoMessageData.equals(_existingMessageData)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageData(ch.nornetor.data.model.MessageData).\n"
                  + " Expected:\n" + _infoMessageData + "\n"
                  + " Found:\n" + _existingMessageData);
        }
        // GroupData also expects its type default of "-1" and the one id index below.
        final HashMap<String, TableInfo.Column> _columnsGroupData = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroupData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsGroupData.put("careImagesMail", new TableInfo.Column("careImagesMail", "TEXT", false, 0, null, 1));
        _columnsGroupData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "-1", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupData = new HashSet<TableInfo.Index>(1);
        // The expected index must match by name, uniqueness (false), column list and ASC order.
        _indicesGroupData.add(new TableInfo.Index("index_GroupData_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoGroupData = new TableInfo("GroupData", _columnsGroupData, _foreignKeysGroupData, _indicesGroupData);
        final TableInfo _existingGroupData = TableInfo.read(_db, "GroupData");
        if (! _infoGroupData.equals(_existingGroupData)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupData(ch.nornetor.data.model.GroupData).\n"
                  + " Expected:\n" + _infoGroupData + "\n"
                  + " Found:\n" + _existingGroupData);
        }
        // LabelData: color is the only nullable column, and one index on id is expected.
        final HashMap<String, TableInfo.Column> _columnsLabelData = new HashMap<String, TableInfo.Column>(4);
        _columnsLabelData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLabelData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsLabelData.put("contactsIds", new TableInfo.Column("contactsIds", "TEXT", true, 0, null, 1));
        _columnsLabelData.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelData = new HashSet<TableInfo.Index>(1);
        _indicesLabelData.add(new TableInfo.Index("index_LabelData_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoLabelData = new TableInfo("LabelData", _columnsLabelData, _foreignKeysLabelData, _indicesLabelData);
        final TableInfo _existingLabelData = TableInfo.read(_db, "LabelData");
        if (! _infoLabelData.equals(_existingLabelData)) {
          return new RoomOpenHelper.ValidationResult(false, "LabelData(ch.nornetor.data.model.LabelData).\n"
                  + " Expected:\n" + _infoLabelData + "\n"
                  + " Found:\n" + _existingLabelData);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageGroupData = new HashMap<String, TableInfo.Column>(2);
        // messageId and groupId carry key positions 1 and 2, matching PRIMARY KEY(`messageId`,
        // `groupId`); swapping the order in only one place breaks validation.
        _columnsMessageGroupData.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessageGroupData.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageGroupData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageGroupData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageGroupData = new TableInfo("MessageGroupData", _columnsMessageGroupData, _foreignKeysMessageGroupData, _indicesMessageGroupData);
        final TableInfo _existingMessageGroupData = TableInfo.read(_db, "MessageGroupData");
        if (! _infoMessageGroupData.equals(_existingMessageGroupData)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageGroupData(ch.nornetor.data.model.MessageGroupData).\n"
                  + " Expected:\n" + _infoMessageGroupData + "\n"
                  + " Found:\n" + _existingMessageGroupData);
        }
        // ResidentGroupData follows the same two-column key layout, residentId first.
        final HashMap<String, TableInfo.Column> _columnsResidentGroupData = new HashMap<String, TableInfo.Column>(2);
        _columnsResidentGroupData.put("residentId", new TableInfo.Column("residentId", "INTEGER", true, 1, null, 1));
        _columnsResidentGroupData.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResidentGroupData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResidentGroupData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResidentGroupData = new TableInfo("ResidentGroupData", _columnsResidentGroupData, _foreignKeysResidentGroupData, _indicesResidentGroupData);
        final TableInfo _existingResidentGroupData = TableInfo.read(_db, "ResidentGroupData");
        if (! _infoResidentGroupData.equals(_existingResidentGroupData)) {
          return new RoomOpenHelper.ValidationResult(false, "ResidentGroupData(ch.nornetor.data.model.ResidentGroupData).\n"
                  + " Expected:\n" + _infoResidentGroupData + "\n"
                  + " Found:\n" + _existingResidentGroupData);
        }
        // ContactableGroup: composite key of contactId then groupId.
        final HashMap<String, TableInfo.Column> _columnsContactableGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsContactableGroup.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
        _columnsContactableGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactableGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactableGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactableGroup = new TableInfo("ContactableGroup", _columnsContactableGroup, _foreignKeysContactableGroup, _indicesContactableGroup);
        final TableInfo _existingContactableGroup = TableInfo.read(_db, "ContactableGroup");
        if (! _infoContactableGroup.equals(_existingContactableGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactableGroup(ch.nornetor.data.model.ContactableGroup).\n"
                  + " Expected:\n" + _infoContactableGroup + "\n"
                  + " Found:\n" + _existingContactableGroup);
        }
        // ContactableRole: composite key of contactId then roleId.
        final HashMap<String, TableInfo.Column> _columnsContactableRole = new HashMap<String, TableInfo.Column>(2);
        _columnsContactableRole.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
        _columnsContactableRole.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactableRole = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactableRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactableRole = new TableInfo("ContactableRole", _columnsContactableRole, _foreignKeysContactableRole, _indicesContactableRole);
        final TableInfo _existingContactableRole = TableInfo.read(_db, "ContactableRole");
        if (! _infoContactableRole.equals(_existingContactableRole)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactableRole(ch.nornetor.data.model.ContactableRole).\n"
                  + " Expected:\n" + _infoContactableRole + "\n"
                  + " Found:\n" + _existingContactableRole);
        }
        // ContactableLabel: composite key of contactId then labelId.
        final HashMap<String, TableInfo.Column> _columnsContactableLabel = new HashMap<String, TableInfo.Column>(2);
        _columnsContactableLabel.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
        _columnsContactableLabel.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactableLabel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactableLabel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactableLabel = new TableInfo("ContactableLabel", _columnsContactableLabel, _foreignKeysContactableLabel, _indicesContactableLabel);
        final TableInfo _existingContactableLabel = TableInfo.read(_db, "ContactableLabel");
        if (! _infoContactableLabel.equals(_existingContactableLabel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactableLabel(ch.nornetor.data.model.ContactableLabel).\n"
                  + " Expected:\n" + _infoContactableLabel + "\n"
                  + " Found:\n" + _existingContactableLabel);
        }
        // ContactableLocation: composite key of contactId then locationId.
        final HashMap<String, TableInfo.Column> _columnsContactableLocation = new HashMap<String, TableInfo.Column>(2);
        _columnsContactableLocation.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
        _columnsContactableLocation.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactableLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactableLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactableLocation = new TableInfo("ContactableLocation", _columnsContactableLocation, _foreignKeysContactableLocation, _indicesContactableLocation);
        final TableInfo _existingContactableLocation = TableInfo.read(_db, "ContactableLocation");
        if (! _infoContactableLocation.equals(_existingContactableLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactableLocation(ch.nornetor.data.model.ContactableLocation).\n"
                  + " Expected:\n" + _infoContactableLocation + "\n"
                  + " Found:\n" + _existingContactableLocation);
        }
        // EnumData: four NOT NULL columns keyed on id.
        final HashMap<String, TableInfo.Column> _columnsEnumData = new HashMap<String, TableInfo.Column>(4);
        _columnsEnumData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEnumData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsEnumData.put("siteLanguage", new TableInfo.Column("siteLanguage", "TEXT", true, 0, null, 1));
        _columnsEnumData.put("phoneLanguage", new TableInfo.Column("phoneLanguage", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnumData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnumData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnumData = new TableInfo("EnumData", _columnsEnumData, _foreignKeysEnumData, _indicesEnumData);
        final TableInfo _existingEnumData = TableInfo.read(_db, "EnumData");
        if (! _infoEnumData.equals(_existingEnumData)) {
          return new RoomOpenHelper.ValidationResult(false, "EnumData(ch.nornetor.data.model.EnumData).\n"
                  + " Expected:\n" + _infoEnumData + "\n"
                  + " Found:\n" + _existingEnumData);
        }
        // ContactableData has eighteen columns; archived, located and locationId are nullable
        // INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsContactableData = new HashMap<String, TableInfo.Column>(18);
        // id has key position 2 and type has 1 because the table's key is declared as (type, id).
        _columnsContactableData.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
        _columnsContactableData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsContactableData.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, 1));
        _columnsContactableData.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        _columnsContactableData.put("phoneNumbers", new TableInfo.Column("phoneNumbers", "TEXT", true, 0, null, 1));
        _columnsContactableData.put("mainPhoneId", new TableInfo.Column("mainPhoneId", "INTEGER", true, 0, null, 1));
        _columnsContactableData.put("isOnPhone", new TableInfo.Column("isOnPhone", "INTEGER", true, 0, null, 1));
        _columnsContactableData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsContactableData.put("function", new TableInfo.Column("function", "TEXT", false, 0, null, 1));
        _columnsContactableData.put("groupIds", new TableInfo.Column("groupIds", "TEXT", true, 0, null, 1));
        _columnsContactableData.put("roleIds", new TableInfo.Column("roleIds", "TEXT", true, 0, null, 1));
        _columnsContactableData.put("currentRoleId", new TableInfo.Column("currentRoleId", "INTEGER", true, 0, null, 1));
        _columnsContactableData.put("labelIds", new TableInfo.Column("labelIds", "TEXT", true, 0, null, 1));
        _columnsContactableData.put("preferredContactPosition", new TableInfo.Column("preferredContactPosition", "INTEGER", true, 0, null, 1));
        _columnsContactableData.put("sessionPhoneNumber", new TableInfo.Column("sessionPhoneNumber", "TEXT", false, 0, null, 1));
        _columnsContactableData.put("archived", new TableInfo.Column("archived", "INTEGER", false, 0, null, 1));
        _columnsContactableData.put("located", new TableInfo.Column("located", "INTEGER", false, 0, null, 1));
        _columnsContactableData.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactableData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactableData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactableData = new TableInfo("ContactableData", _columnsContactableData, _foreignKeysContactableData, _indicesContactableData);
        final TableInfo _existingContactableData = TableInfo.read(_db, "ContactableData");
        if (! _infoContactableData.equals(_existingContactableData)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactableData(ch.nornetor.data.model.ContactableData).\n"
                  + " Expected:\n" + _infoContactableData + "\n"
                  + " Found:\n" + _existingContactableData);
        }
        // RoleData: four NOT NULL columns plus the expected index_RoleData_id.
        final HashMap<String, TableInfo.Column> _columnsRoleData = new HashMap<String, TableInfo.Column>(4);
        _columnsRoleData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRoleData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsRoleData.put("useGroups", new TableInfo.Column("useGroups", "INTEGER", true, 0, null, 1));
        _columnsRoleData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoleData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoleData = new HashSet<TableInfo.Index>(1);
        _indicesRoleData.add(new TableInfo.Index("index_RoleData_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoRoleData = new TableInfo("RoleData", _columnsRoleData, _foreignKeysRoleData, _indicesRoleData);
        final TableInfo _existingRoleData = TableInfo.read(_db, "RoleData");
        if (! _infoRoleData.equals(_existingRoleData)) {
          return new RoomOpenHelper.ValidationResult(false, "RoleData(ch.nornetor.data.model.RoleData).\n"
                  + " Expected:\n" + _infoRoleData + "\n"
                  + " Found:\n" + _existingRoleData);
        }
        // ActuatorData: eight columns, where roomNumber is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsActuatorData = new HashMap<String, TableInfo.Column>(8);
        _columnsActuatorData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsActuatorData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsActuatorData.put("groupIds", new TableInfo.Column("groupIds", "TEXT", true, 0, null, 1));
        _columnsActuatorData.put("mainTagId", new TableInfo.Column("mainTagId", "INTEGER", true, 0, null, 1));
        _columnsActuatorData.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsActuatorData.put("roomLocationId", new TableInfo.Column("roomLocationId", "INTEGER", true, 0, null, 1));
        _columnsActuatorData.put("roomNumber", new TableInfo.Column("roomNumber", "TEXT", false, 0, null, 1));
        _columnsActuatorData.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActuatorData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActuatorData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActuatorData = new TableInfo("ActuatorData", _columnsActuatorData, _foreignKeysActuatorData, _indicesActuatorData);
        final TableInfo _existingActuatorData = TableInfo.read(_db, "ActuatorData");
        if (! _infoActuatorData.equals(_existingActuatorData)) {
          return new RoomOpenHelper.ValidationResult(false, "ActuatorData(ch.nornetor.data.model.ActuatorData).\n"
                  + " Expected:\n" + _infoActuatorData + "\n"
                  + " Found:\n" + _existingActuatorData);
        }
        // LocationData: id, name and isRoom, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLocationData = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocationData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLocationData.put("isRoom", new TableInfo.Column("isRoom", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationData = new TableInfo("LocationData", _columnsLocationData, _foreignKeysLocationData, _indicesLocationData);
        final TableInfo _existingLocationData = TableInfo.read(_db, "LocationData");
        if (! _infoLocationData.equals(_existingLocationData)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationData(ch.nornetor.data.model.LocationData).\n"
                  + " Expected:\n" + _infoLocationData + "\n"
                  + " Found:\n" + _existingLocationData);
        }
        // PersonData: unlike ContactableData, picture here is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPersonData = new HashMap<String, TableInfo.Column>(4);
        _columnsPersonData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPersonData.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsPersonData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPersonData.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonData = new TableInfo("PersonData", _columnsPersonData, _foreignKeysPersonData, _indicesPersonData);
        final TableInfo _existingPersonData = TableInfo.read(_db, "PersonData");
        if (! _infoPersonData.equals(_existingPersonData)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonData(ch.nornetor.data.model.PersonData).\n"
                  + " Expected:\n" + _infoPersonData + "\n"
                  + " Found:\n" + _existingPersonData);
        }
        // Reached only when all nineteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c8e890a1c5a41bb099aea21fa2addad", "8dab4d466f52d70c536ac04656d10241");
    // Builds the helper configuration from the Room config's context and database name, with
    // RoomOpenHelper as the callback, so the delegate above handles every create, upgrade and
    // open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which SQLite helper implementation backs
    // the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns a fresh list holding one Migration33To37 on each call. The result is the same whatever
   * spec map is passed, and getRequiredAutoMigrationSpecs declares no specs for it to hold.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _migrations = new ArrayList<Migration>();
    _migrations.add(new Migration33To37());
    return _migrations;
  }

  /**
   * Empty set, so the database can be built without supplying any AutoMigrationSpec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO type to the converter classes its implementation reports needing, so Room can
   * check that the builder was given every such converter. The map holds thirteen entries.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDao.class, AlarmDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlarmEventDao.class, AlarmEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RightDao.class, RightDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao2.class, MessageDao.getRequiredConverters());
    _typeConvertersMap.put(EnumDao.class, EnumDao2.getRequiredConverters());
    _typeConvertersMap.put(ResidentDao.class, ResidentDao2.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao2.getRequiredConverters());
    _typeConvertersMap.put(RoleDao.class, RoleDao2.getRequiredConverters());
    _typeConvertersMap.put(LabelDao.class, LabelDao2.getRequiredConverters());
    _typeConvertersMap.put(ModelDao.class, ActuatorDao.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao2.getRequiredConverters());
    _typeConvertersMap.put(PersonDao.class, PersonDao2.getRequiredConverters());
    return _typeConvertersMap;
  }
}
