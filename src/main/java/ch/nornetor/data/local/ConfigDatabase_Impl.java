package ch.nornetor.data.local;

import androidx.room.InvalidationTracker;

import app.dao.SiteConfigDao;
import app.dao.SiteConfigDao2;

import h2.u_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l2.g_2;
import l2.h_2;

/**
 * Room database holding only the SiteConfigData table, with a lazily created SiteConfigDao.
 */
public final class ConfigDatabase_Impl extends ConfigDatabase {
  private volatile SiteConfigDao siteConfigDao;

  @Override
  protected h_2 i(h2.h_2 config) {
    final u_2 _openCallback = new u_2(config, new u_2.b_2(2) {
      @Override
      public void a(final g_2 db) {
        // This column list must match the expected table built in g, or the check there fails on
        // fresh installs.
        db.t("CREATE TABLE IF NOT EXISTS `SiteConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acronym` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `managed` INTEGER NOT NULL DEFAULT 0)");
        db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored under row 42 must equal the first hash passed at the end of this
        // callback.
        db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '510035f2b679e6dbb6c139743436ce7c')");
      }

      @Override
      public void b(final g_2 db) {
        // Drops the table and every row in it before the callbacks below run.
        db.t("DROP TABLE IF EXISTS `SiteConfigData`");
        if (ConfigDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        if (ConfigDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // Assigned before x and the callbacks, so they already see this connection.
        ConfigDatabase_Impl.this.a = db;
        ConfigDatabase_Impl.this.x(db);
        if (ConfigDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        j2.b_2.b(db);
      }

      @Override
      public u_2.c_2 g(final g_2 db) {
        // Capacity 6 is the column count; add an entry for any new column.
        final HashMap<String, j2.f_2.a_2> _columnsSiteConfigData = new HashMap<String, j2.f_2.a_2>(6);
        _columnsSiteConfigData.put("id", new j2.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSiteConfigData.put("acronym", new j2.f_2.a_2("acronym", "TEXT", true, 0, null, 1));
        _columnsSiteConfigData.put("name", new j2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSiteConfigData.put("host", new j2.f_2.a_2("host", "TEXT", true, 0, null, 1));
        _columnsSiteConfigData.put("port", new j2.f_2.a_2("port", "INTEGER", true, 0, null, 1));
        // Default "0" must match DEFAULT 0 in the create statement and in Migration1To2, or
        // migrated and fresh tables differ.
        _columnsSiteConfigData.put("managed", new j2.f_2.a_2("managed", "INTEGER", true, 0, "0", 1));
        final HashSet<j2.f_2.c_2> _foreignKeysSiteConfigData = new HashSet<j2.f_2.c_2>(0);
        final HashSet<j2.f_2.e_2> _indicesSiteConfigData = new HashSet<j2.f_2.e_2>(0);
        final j2.f_2 _infoSiteConfigData = new j2.f_2("SiteConfigData", _columnsSiteConfigData, _foreignKeysSiteConfigData, _indicesSiteConfigData);
        final j2.f_2 _existingSiteConfigData = j2.f_2.a(db, "SiteConfigData");
        // A mismatch returns false with both descriptions for the error message; nothing here
        // alters the table.
        if (!_infoSiteConfigData.equals(_existingSiteConfigData)) {
          return new u_2.c_2(false, "SiteConfigData(ch.nornetor.data.model.SiteConfigData).\n"
                  + " Expected:\n" + _infoSiteConfigData + "\n"
                  + " Found:\n" + _existingSiteConfigData);
        }
        return new u_2.c_2(true, null);
      }
    }, "510035f2b679e6dbb6c139743436ce7c", "498865db19e91ac25af63f46761a101d");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // SiteConfigData is the only table tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SiteConfigData");
  }

  @Override
  public List<i2.b_2> k(
      final Map<Class<? extends i2.a_2>, i2.a_2> autoMigrationSpecsMap) {
    final List<i2.b_2> _autoMigrations = new ArrayList<i2.b_2>();
    // Migration1To2 is the only automatic migration; the specs map passed in is not read.
    _autoMigrations.add(new ch.nornetor.data.local.Migration1To2());
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends i2.a_2>> q() {
    final Set<Class<? extends i2.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends i2.a_2>>();
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters are keyed by the DAO interface, supplied by its implementation class.
    _typeConvertersMap.put(SiteConfigDao.class, SiteConfigDao2.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SiteConfigDao getConfigDao() {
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
