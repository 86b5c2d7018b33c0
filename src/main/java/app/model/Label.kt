/*
 * A numbered label with a name, an optional int colour and a list of contact ids, sent as a parcel
 * or serialized and compared by value.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Label(val id: Int,
            val name: String,
            val color: Int?,
            val contactsIds: List<Int> = emptyList()) : Serializable, Parcelable {

    companion object CREATOR: Parcelable.Creator<Label> {
        override fun createFromParcel(source: Parcel): Label {
            val id = source.readInt()
            val name = source.readString()!!
            // A 0 flag means null and no colour int follows; any other flag makes the next int the
            // colour.
            val color = if (source.readInt() == 0) null else source.readInt()
            // Ids arrive as a count followed by that many ints: after id and name, a null colour
            // with ids [4, 7] gives the ints 0, 2, 4, 7.
            val contactIdsSize = source.readInt()
            val contactsIds = mutableListOf<Int>()
            for (i in 0 until contactIdsSize) {
                contactsIds.add(source.readInt())
            }
            return Label(id, name, color, contactsIds)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The presence flag lets a null colour survive the round trip, which a bare int could not
        // represent.
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(color)
        }
        dest.writeInt(contactsIds.size)
        for (contactId in contactsIds) {
            dest.writeInt(contactId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Label) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (contactsIds != other.contactsIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        // A null colour hashes as 0, which matches equals treating two null colours as equal.
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + contactsIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "Label(id=$id, name=$name, color=$color, contactsIds=$contactsIds)"
    }


}
