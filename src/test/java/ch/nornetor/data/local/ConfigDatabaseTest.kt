/*
 * Checks the site list database in two ways. The first test builds the configDb file by hand: a
 * SiteConfigData table, plus a room_master_table holding ConfigDatabaseHelper's previous identity
 * hash. It then runs the helper's hash migration and opens the same file with Room to read the
 * site back. The second test uses an in-memory Room database to check that an update keeps the id
 * and that clearing leaves managed sites in place.
 */
package ch.nornetor.data.local

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.database.ConfigDatabaseHelper
import ch.nornetor.data.model.SiteConfigData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The site list kept across sessions: the start-up hash fix-up, then Room on the same file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun helperFixesAnOldIdentityHashSoRoomOpensTheSitesItFinds() {
        // The databases folder may not exist yet, so it is created before SQLite tries to create
        // the file inside it.
        val file = context.getDatabasePath("configDb").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `SiteConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acronym` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `managed` INTEGER NOT NULL DEFAULT 0)")
            old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Room reads its schema hash from this table when it opens a file. Storing the
            // previous hash makes the file look like one written under the older schema, which the
            // helper must rewrite before Room accepts it.
            old.insert("room_master_table", null, ContentValues().apply { put("id", 42); put("identity_hash", ConfigDatabaseHelper.CONFIG_DATABASE_PREVIOUS_HASH) })
            old.insert("SiteConfigData", null, ContentValues().apply { put("acronym", "CH1"); put("name", "Site"); put("host", "127.0.0.1"); put("port", 8443) })
            // Sets SQLite's user_version, which Room compares with the database's declared version
            // when it opens the file.
            old.version = 2
        }
        // The helper must rewrite the hash and close its connection before Room opens the file
        // below.
        ConfigDatabaseHelper(context).apply { migrateIdentityHash(); close() }

        // Uses the same file name, configDb, as the file built above, so Room opens that file and
        // not a new one.
        val db = Room.databaseBuilder(context, ConfigDatabase::class.java, "configDb").allowMainThreadQueries().build()
        try {
            val site = db.getConfigDao().getSiteConfigByAcronym("CH1")!!
            assertEquals(8443, site.port)
        } finally {
            db.close()
        }
    }

    @Test
    fun sitesAreUpdatedAndOnlyUnmanagedOnesCleared() {
        val db = Room.inMemoryDatabaseBuilder(context, ConfigDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.getConfigDao()
        // id 0 is passed for new rows; the stored id is read back by acronym two lines below.
        dao.saveSiteConfig(SiteConfigData(id = 0, acronym = "A", name = "a", host = "h", port = 1))
        dao.saveSiteConfig(SiteConfigData(id = 0, acronym = "M", name = "m", host = "h", port = 2, managed = true))
        val id = dao.getSiteConfigByAcronym("A")!!.id
        dao.updateSiteConfig(siteId = id, siteAcronym = "B", siteName = "b", siteHost = "host", serverPort = 9)
        // The expected row shows that the update keeps the id and leaves managed as false.
        assertEquals(SiteConfigData(id, "B", "b", "host", 9, false), dao.getSiteConfigByAcronym("B"))

        // After clearing, site B (unmanaged) is gone while site M (managed) remains.
        dao.deleteAllSiteConfigs()
        assertNull(dao.getSiteConfigByAcronym("B"))
        assertEquals(listOf("M"), dao.getAllSiteConfigs().map { it.acronym })
        db.close()
    }
}
