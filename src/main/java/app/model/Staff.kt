/*
 * Carries a staff member's id, name and picture URL, and flattens it to and from an Android Parcel
 * through writeToParcel and StaffCreator.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Staff(
    val personId: Int,
    val personName: String,
    val personPictureUrl: String
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written as int, string, string, which is the order createFromParcel reads them
     * back in.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(personId)
        out.writeString(personName)
        out.writeString(personPictureUrl)
    }

    class StaffCreator: Parcelable.Creator<Staff> {
        override fun createFromParcel(parcel: Parcel): Staff {
            return Staff(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Staff?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Staff> = StaffCreator()
    }
}
