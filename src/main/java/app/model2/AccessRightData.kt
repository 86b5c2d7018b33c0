/*
 * Holds one access-right entry that Gson reads from JSON. Each property is mapped to a differently
 * named key through SerializedName, and the class compares by value over all five properties.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AccessRightData(
    @SerializedName("EntityId")
    val id: Int = -1,
    @SerializedName("Right")
    val right: Int = -1,
    @SerializedName("Type")
    val type: Int = -1,
    @SerializedName("DisplayName")
    val name: String = "",
    @SerializedName("ListOrder")
    val listOrder: Int = -1,
) {

    /**
     * Two entries are equal only when all five properties match, checked in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessRightData) return false
        if (id != other.id) return false
        if (right != other.right) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (listOrder != other.listOrder) return false
        return true
    }

    /**
     * Folds the same five properties as equals, using the multiplier 31, so equal entries always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + right
        result = 31 * result + type
        result = 31 * result + name.hashCode()
        result = 31 * result + listOrder
        return result
    }

    override fun toString(): String {
        return "AccessRightData(id=$id, right=$right, type=$type, name=$name, listOrder=$listOrder)"
    }
}
