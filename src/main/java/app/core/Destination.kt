/*
 * Defines a closed set of three marker destinations that can be passed between Android components
 * as either Serializable or Parcelable values. None of the subclasses holds state. When parcelled,
 * each writes one placeholder int, and its creator reads that int back before building a fresh
 * instance, which keeps the write and the read in step.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class Destination: Serializable, Parcelable {

    /**
     * This is a plain class rather than an object, so equality is by identity: two separately
     * created Primary values compare unequal, while an 'is' check matches any of them.
     */
    class Primary(): Parcelable, Destination() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Parcelable machinery finds the required static creator field.
         */
        companion object CREATOR : Parcelable.Creator<Primary> {
            override fun createFromParcel(parcel: Parcel): Primary {
                parcel.readInt()
                return Primary()
            }

            override fun newArray(size: Int): Array<Primary?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Secondary(): Parcelable, Destination() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Secondary> {
            override fun createFromParcel(parcel: Parcel): Secondary {
                parcel.readInt()
                return Secondary()
            }

            override fun newArray(size: Int): Array<Secondary?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Tertiary(): Parcelable, Destination() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tertiary> {
            override fun createFromParcel(parcel: Parcel): Tertiary {
                parcel.readInt()
                return Tertiary()
            }

            override fun newArray(size: Int): Array<Tertiary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
