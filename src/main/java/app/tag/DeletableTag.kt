/*
 * Wraps a tag id and a nullable radioId as a Parcelable, so an Android Parcel can carry it and
 * CREATOR can rebuild it.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

data class DeletableTag(val id: Int, val radioId: String?) : Parcelable {

    /**
     * This reads the fields in the order writeToParcel writes them, so reordering either side
     * misaligns the stream.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(radioId)
    }

    override fun describeContents(): Int { return(0) }

    companion object CREATOR : Parcelable.Creator<DeletableTag> {
        override fun createFromParcel(parcel: Parcel): DeletableTag { return(DeletableTag(parcel)) }
        override fun newArray(size: Int): Array<DeletableTag?> { return(arrayOfNulls(size)) }
    }

}
