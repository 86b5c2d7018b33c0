/*
 * An identified group with a name, a mail string and a colour string, passed between components as
 * a Parcelable or Serializable value and compared by all four fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * careImagesMail defaults to an empty string and color to a fixed colour string, so both are
 * always non-null.
 */
class Group(val id: Int,
            val name: String,
            val careImagesMail: String = "",
            val color: String = "#03AF51") : Serializable, Parcelable {

    companion object CREATOR: Parcelable.Creator<Group> {
        override fun createFromParcel(source: Parcel): Group {
            // Reads the fields in the order writeToParcel writes them; the !! checks hold only
            // because that writer never writes a null string.
            return Group(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(careImagesMail)
        dest.writeString(color)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (careImagesMail != other.careImagesMail) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all four fields, the same ones equals compares, so equal groups share a hash.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + careImagesMail.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "Group(id=$id, name=$name, careImagesMail=$careImagesMail, color=$color)"
    }


}
