/*
 * Holds a tag's editable state and makes it Parcelable. That state is the ids, the usage and alarm
 * type, the lost and low-battery flags, the status and an optional uid. writeToParcel flattens the
 * fields in declaration order, and CREATOR hands the Parcel to the secondary constructor, which
 * reads them back.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

data class EditableTag(
    val id: Int,
    val radioId: String?,
    val tagUsage: Int,
    val alarmType: Int,
    val isLost: Boolean,
    val lowBattery: Boolean,
    val status: Int,
    val uid: String? = null
) : Parcelable {

    /**
     * The reads must match writeToParcel one for one; uid comes last because it is written last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(radioId)
        parcel.writeInt(tagUsage)
        parcel.writeInt(alarmType)
        // Each Boolean goes as one byte, 1 or 0, and reading treats any nonzero byte as true.
        parcel.writeByte(if (isLost) 1 else 0)
        parcel.writeByte(if (lowBattery) 1 else 0)
        parcel.writeInt(status)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int { return(0) }
    companion object CREATOR : Parcelable.Creator<EditableTag> {
        override fun createFromParcel(parcel: Parcel): EditableTag { return(EditableTag(parcel)) }
        override fun newArray(size: Int): Array<EditableTag?> { return(arrayOfNulls(size)) }
    }

}
