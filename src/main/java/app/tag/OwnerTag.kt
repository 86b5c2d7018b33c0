/*
 * Parcelable pairing of a tag id with a nullable owner name, written and read back as id first,
 * then name.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

class OwnerTag(val id: Int, val ownerName: String?) : Parcelable {

    constructor(source: Parcel) : this(source.readInt(), source.readString())

    /**
     * This returns 0 because the object carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(ownerName)
    }

    companion object CREATOR : Parcelable.Creator<OwnerTag> {
        override fun createFromParcel(source: Parcel): OwnerTag = OwnerTag(source)
        override fun newArray(size: Int): Array<OwnerTag?> = arrayOfNulls(size)
    }

}
