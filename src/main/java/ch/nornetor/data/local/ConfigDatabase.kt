/*
 * Separate Room database in the file "configDb" that holds site configuration through
 * SiteConfigDao; create builds it on the application context.
 */
package ch.nornetor.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.SiteConfigDao

abstract class ConfigDatabase : RoomDatabase() {

    abstract fun getConfigDao(): SiteConfigDao

    companion object {
        fun create(context: Context): ConfigDatabase =
            Room.databaseBuilder(context.applicationContext, ConfigDatabase::class.java, "configDb").build()
    }
}
