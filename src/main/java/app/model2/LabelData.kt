/*
 * Represents a label with its display name, an optional color and the ids of the contacts that
 * carry it, read from JSON through Gson keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class LabelData(
    @SerializedName("Id")
    var id: Int = -1,
    @SerializedName("DisplayName")
    var displayName: String = "",
    @SerializedName("ContactsIds")
    val contactsIds: List<Int> = emptyList(),
    @SerializedName("Color")
    var color: Int? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelData) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (contactsIds != other.contactsIds) return false
        if (color != other.color) return false
        return true
    }

    /**
     * A null color adds 0, exactly as color 0 does, but equals still tells the two apart. Because
     * id, displayName and color are var, changing one of them after the label is stored in a
     * hash-based set or map leaves the label filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + displayName.hashCode()
        result = 31 * result + contactsIds.hashCode()
        result = 31 * result + (color ?: 0)
        return result
    }

    override fun toString(): String {
        return "LabelData(id=$id, displayName=$displayName, contactsIds=$contactsIds, color=$color)"
    }
}
