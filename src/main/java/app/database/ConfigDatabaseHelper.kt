/*
 * Opens the configDb SQLite file at version 2 with no create or upgrade steps, and makes sure the
 * SiteConfigData table exists whenever the database is opened. migrateIdentityHash reads the
 * identity hash stored in Room's master table. When that hash equals the previous known value, it
 * is overwritten with the current one. Success and any exception are logged, so the method never
 * throws. The first readableDatabase access opens the database and runs onOpen before the hash is
 * read.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.search.FileLogger

class ConfigDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "configDb", null, 2) {
    companion object {
        /**
         * This value is what updateIdentityHash writes; CONFIG_DATABASE_PREVIOUS_HASH is the only
         * stored value that triggers the rewrite.
         */
        const val CONFIG_DATABASE_HASH = "510035f2b679e6dbb6c139743436ce7c"
        const val CONFIG_DATABASE_PREVIOUS_HASH = "bc0da5f5b3f552c9eb2793d80c929ffd"
    }

    private fun hasMatchingIdentityHash(): Boolean { // We check if we found the table identity hash of a previous version
        val oldValue = readIdentityHash()
        return oldValue == CONFIG_DATABASE_PREVIOUS_HASH
    }

    private fun readIdentityHash(): String {
        val result = readableDatabase.query("room_master_table", arrayOf("identity_hash"), null, null, null, null, null)
        // Takes the first column of the first row; with no cursor or no row the result is an empty
        // string, which does not equal the previous hash, so no update follows.
        val value = if (result != null && result.moveToFirst()) {
            result.getString(0)
        } else {
            ""
        }
        result?.close()
        // A null column value makes this throw, and migrateIdentityHash catches and logs that
        // exception.
        return value!!
    }

    private fun updateIdentityHash() {
        val values = ContentValues()
        values.put("identity_hash", CONFIG_DATABASE_HASH)

        val whereClause = "id = ?"
        val whereArgs: Array<String> = arrayOf("42")
        // Only the row matching the fixed id argument is rewritten; if no row matches, nothing
        // changes and no error is raised.
        readableDatabase.update("room_master_table", values, whereClause, whereArgs)
    }

    fun migrateIdentityHash() { // Compare the old hashes with the new ones if needed and update them
        try {
            if(hasMatchingIdentityHash()) { // Identity hash found
                updateIdentityHash()
                FileLogger.instance.logConfig("Configuration database table identity successfully updated")
            }
        } catch(ex: Exception) {
            FileLogger.instance.logConfig("Could not update table identity hash : ${ex.message}")
        }
    }

    override fun onCreate(database: SQLiteDatabase?) {

    }

    /**
     * Left empty, so opening a file stored at an older version changes no existing tables;
     * SiteConfigData is created in onOpen instead.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    override fun onOpen(database: SQLiteDatabase?) {
        super.onOpen(database)

        // Creating table
        database?.execSQL("CREATE TABLE IF NOT EXISTS `SiteConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acronym` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `managed` INTEGER NOT NULL DEFAULT 0)")
    }
}
