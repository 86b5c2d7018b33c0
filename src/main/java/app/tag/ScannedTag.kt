/*
 * Describes a scanned tag by id, owner name, usage and alarm type. writeToParcel emits an int, a
 * string and two ints, and the Parcel constructor reads them back in that sequence.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

data class ScannedTag(
    val id: Int,
    val ownerName: String?,
    val tagUsage: Int,
    val alarmType: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(ownerName)
        parcel.writeInt(tagUsage)
        parcel.writeInt(alarmType)
    }

    override fun describeContents(): Int { return (0) }

    companion object CREATOR : Parcelable.Creator<ScannedTag> {
        override fun createFromParcel(parcel: Parcel): ScannedTag {
            return (ScannedTag(parcel))
        }

        /**
         * This returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<ScannedTag?> {
            return (arrayOfNulls(size))
        }
    }

}
