/*
 * Room database stored as "cache" that hands out one DAO per getter, with Room implementing each
 * getter from its return type. create opens it on the application context. When the schema version
 * changes and no migration matches, fallbackToDestructiveMigration drops and rebuilds all tables,
 * and their rows are lost.
 */
package ch.nornetor.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.AlarmDao
import app.dao.AlarmEventDao
import app.dao.ContactDao
import app.dao.EnumDao
import app.dao.GroupDao
import app.dao.LabelDao
import app.dao.LocationDao
import app.dao.MessageDao
import app.dao.ModelDao
import app.dao.PersonDao
import app.dao.ResidentDao
import app.dao.RightDao
import app.dao.RoleDao

abstract class ArchAppDatabase : RoomDatabase() {

    /**
     * Getter names do not follow their return types: this one yields ModelDao, and getKeyDao
     * yields RightDao.
     */
    abstract fun getAccountDao(): ModelDao

    abstract fun getSiteDao(): AlarmDao

    abstract fun getDeviceDao(): AlarmEventDao

    abstract fun getSessionDao(): ContactDao

    abstract fun getPolicyDao(): EnumDao

    abstract fun getProfileDao(): GroupDao

    abstract fun getRouteDao(): LabelDao

    abstract fun getServerDao(): ResidentDao

    abstract fun getTunnelDao(): LocationDao

    abstract fun getLogDao(): MessageDao

    abstract fun getStatusDao(): PersonDao

    abstract fun getKeyDao(): RightDao

    abstract fun getRoleDao(): RoleDao

    companion object {
        fun create(context: Context): ArchAppDatabase =
            Room.databaseBuilder(context.applicationContext, ArchAppDatabase::class.java, "cache" )
                .fallbackToDestructiveMigration().build()
    }
}
