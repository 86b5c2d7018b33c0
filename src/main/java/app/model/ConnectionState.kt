/*
 * Models a connection as one of three singleton states that can be passed as Parcelable or
 * Serializable. Each state writes a single int when parcelled, and its creator reads that int back
 * before returning the same object, so writer and reader must stay paired.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class ConnectionState : Serializable, Parcelable {
    data object Connected:       ConnectionState(), Parcelable {
        /**
         * Every state writes the same value 1, so the parcel alone does not tell states apart; the
         * creator that is used decides which object comes back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1); override fun describeContents() = 0
        @JvmField val CREATOR: Parcelable.Creator<Connected> = object : Parcelable.Creator<Connected> {
            // Reading the int keeps the parcel position in step with what writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): Connected { parcel.readInt(); return Connected }
            override fun newArray(size: Int) = arrayOfNulls<Connected>(size)
        }
    }
    data object Disconnected:    ConnectionState(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1); override fun describeContents() = 0
        @JvmField val CREATOR: Parcelable.Creator<Disconnected> = object : Parcelable.Creator<Disconnected> {
            override fun createFromParcel(parcel: Parcel): Disconnected { parcel.readInt(); return Disconnected }
            override fun newArray(size: Int) = arrayOfNulls<Disconnected>(size)
        }
    }
    data object Limited:         ConnectionState(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1); override fun describeContents() = 0
        @JvmField val CREATOR: Parcelable.Creator<Limited> = object : Parcelable.Creator<Limited> {
            override fun createFromParcel(parcel: Parcel): Limited { parcel.readInt(); return Limited }
            override fun newArray(size: Int) = arrayOfNulls<Limited>(size)
        }
    }
}
