/*
 * Room type converters: dates are stored as epoch milliseconds, and lists of phone numbers, ints
 * and notifications are stored as Gson JSON text, each pair being the inverse of the other.
 */
package app.dao

import com.google.gson.Gson
import androidx.room.TypeConverter
import app.model2.PhoneNumberData
import app.dto.Notification
import com.google.gson.reflect.TypeToken
import java.util.Date

class Converters {
    private val gson = Gson()

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        // Null passes through in both directions, so a nullable column maps to a null Date.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun phoneNumbersToString(list: List<PhoneNumberData>): String = gson.toJson(list)

    /**
     * The TypeToken carries the generic element type, which a plain class literal would lose to
     * erasure.
     */
    @TypeConverter
    fun stringToPhoneNumbers(string: String): List<PhoneNumberData> = gson.fromJson<List<PhoneNumberData>>(
        string,
        object : TypeToken<List<PhoneNumberData>>() {}.type
    )

    @TypeConverter
    fun intListToString(list: List<Int>): String = gson.toJson(list)

    @TypeConverter
    fun stringToIntList(string: String): List<Int> = gson.fromJson<List<Int>>(
        string,
        object : TypeToken<List<Int>>() {}.type
    )

    @TypeConverter
    fun itemListToJson(list: List<Notification>): String = gson.toJson(list)

    @TypeConverter
    fun parseJsonItems(value: String): List<Notification> {
        val type = object : TypeToken<List<Notification>>() {}.type
        return gson.fromJson<List<Notification>>(value, type)
    }
}
