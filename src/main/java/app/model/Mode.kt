/*
 * Represents a mode as one of four subclasses, each passing a fixed numeric id to the sealed
 * parent. Every subclass parcels as one int, and its companion creator reads that int and builds a
 * fresh instance, so the id comes from the class chosen, not from the parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Mode overrides no equals, so two separately built instances of the same subclass compare
 * unequal; compare by type or id instead.
 */
sealed class Mode(val id: Int) : Parcelable {
    class Standby() : Mode(2905), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1)  }
        override fun describeContents() = 0
        /**
         * Naming the companion CREATOR exposes it as the static field the Parcelable mechanism
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<Standby> {
            override fun createFromParcel(parcel: Parcel): Standby { parcel.readInt(); return Standby() }
            override fun newArray(size: Int) = arrayOfNulls<Standby>(size)
        }
    }

    class Idle() : Mode(2901), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle { parcel.readInt(); return Idle() }
            override fun newArray(size: Int) = arrayOfNulls<Idle>(size)
        }
    }

    class Ready() : Mode(2903), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1)  }
        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<Ready> {
            override fun createFromParcel(parcel: Parcel): Ready { parcel.readInt(); return Ready() }
            override fun newArray(size: Int) = arrayOfNulls<Ready>(size)
        }
    }

    class Busy() : Mode(2902), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1)  }
        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<Busy> {
            override fun createFromParcel(parcel: Parcel): Busy { parcel.readInt(); return Busy() }
            override fun newArray(size: Int) = arrayOfNulls<Busy>(size)
        }
    }
}
