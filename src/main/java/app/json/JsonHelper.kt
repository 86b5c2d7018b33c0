package app.json

import com.google.gson.Gson

/**
 * Writes objects as JSON text, for example a Report handed to a worker in its input data; the
 * worker reads it back with Gson.
 */
class JsonHelper {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)
}
