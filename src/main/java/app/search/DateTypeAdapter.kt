/*
 * Converts java.util.Date to and from Gson JSON strings in the fixed UTC pattern; a null Date is
 * written as JSON null, and JSON null is read back as null.
 */
package app.search

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the site server writes them: "yyyy/MM/dd HH:mm:ss" in UTC, the format of the app's date queries. */
class DateTypeAdapter : TypeAdapter<Date>() {

    /**
     * A new formatter per call, because SimpleDateFormat is not thread-safe and one shared
     * instance could corrupt concurrent reads or writes.
     */
    private fun format() = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // A boolean or object token makes nextString throw IllegalStateException, not
        // JsonParseException.
        val text = reader.nextString()
        return try {
            format().parse(text)
        } catch (e: ParseException) {
            throw JsonParseException("Bad date: $text", e)
        }
    }
}
