/*
 * Describes a picture by URI, size and hash, and can travel both as a Serializable and as a
 * Parcelable whose CREATOR rebuilds it field by field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A width or height of -1 and an empty hash are the defaults when these values are not given.
 */
data class Picture(val id: Int = -1,
                   val uri: String,
                   val archived: Int,
                   val width: Int = -1,
                   val height: Int = -1,
                   val hash: String = "",
                   val keepAspectRatio: Boolean = false) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * this order and with the same types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(uri)
        writeInt(archived)
        writeInt(width)
        writeInt(height)
        writeString(hash)
        // A Parcel carries the Boolean as an Int: 1 for true and 0 for false.
        writeInt(if (keepAspectRatio) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Picture> = PictureCreator()
    }

    class PictureCreator : Parcelable.Creator<Picture> {
        /**
         * Both strings are non-null when written, so the !! asserts on readString hold for parcels
         * made by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Picture {
            return Picture(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls with the requested length, which the Parcelable.Creator
         * contract lets callers fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<Picture?>(size)

    }
}
