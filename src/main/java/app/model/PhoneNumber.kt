/*
 * Stores a phone number with a description and an optional visibility, and can be passed both as a
 * Java Serializable and as an Android Parcelable. writeToParcel writes the fields in a fixed
 * order, and PhoneNumberCreator rebuilds the object by reading them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * PhoneNumber object holds main variables for a phone number : its real number and a description
 *
 */
data class PhoneNumber(val id: Int = -1, val number: String? = "", var description: String = "",
                       var visibility: Int?)
    : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(number)
        out.writeString(description)
        // a leading flag tells whether a visibility value follows
        if (visibility != null) {
            out.writeInt(1)
            out.writeInt(visibility!!)
        } else {
            out.writeInt(0)
        }
    }

    class PhoneNumberCreator : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber {
            // The flag is read before visibility, so null round-trips: visibility 5 is written as
            // 1 then 5, and null as a lone 0.
            return PhoneNumber(parcel.readInt(), parcel.readString(), parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = PhoneNumberCreator()
    }
}
