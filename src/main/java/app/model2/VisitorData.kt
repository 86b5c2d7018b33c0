/*
 * Holds a visitor's id, display name and optional picture URL. They are declared as body
 * properties with initial values, so Gson can create the object through the default constructor
 * and fill the fields by key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class VisitorData {
    @SerializedName("Id")
    var id: Int = 0
    @SerializedName("DisplayName")
    var displayName: String = ""
    @SerializedName("Picture")
    var pictureUrl: String? = null

    override fun toString(): String {
        return "VisitorData(id=$id, displayName=$displayName, pictureUrl=$pictureUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorData) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (pictureUrl != other.pictureUrl) return false
        return true
    }

    /**
     * A missing picture adds 0. Here id starts at 0, not at -1 as in the other model classes in
     * this package.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        return result
    }
}
