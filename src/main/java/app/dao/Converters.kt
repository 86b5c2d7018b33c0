package app.dao

import ah.e_2
import androidx.room.TypeConverter
import app.model2.PhoneNumberData
import app.notification.Notification
import hh.a_2
import java.util.Date

/**
 * Room applies these to fields whose types it cannot store directly.
 */
class Converters {
    private val gson = e_2()

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        // A Date is stored as epoch milliseconds, and null maps to null in both directions.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun mappingListToJson(list: List<PhoneNumberData>): String = gson.t(list)

    @TypeConverter
    fun jsonToMappingList(string: String): List<PhoneNumberData> = gson.l<List<PhoneNumberData>>(
        string,
        object : a_2<List<PhoneNumberData>>() {}.d()
    )

    @TypeConverter
    fun intListToJson(list: List<Int>): String = gson.t(list)

    @TypeConverter
    fun jsonToIntList(string: String): List<Int> = gson.l<List<Int>>(
        string,
        object : a_2<List<Int>>() {}.d()
    )

    @TypeConverter
    fun itemListToJson(list: List<Notification>): String = gson.t(list)

    @TypeConverter
    fun parseJsonItems(value: String): List<Notification> {
        val type = object : a_2<List<Notification>>() {}.d()
        return gson.l<List<Notification>>(value, type)
    }
}
