/*
 * Describes a report file by remote URI, filename, optional local Uri and a failure flag, and
 * moves between components as a Serializable or a Parcelable.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Report(val id: Int,
                  val uri: String,
                  private val staffId: Int,
                  val filename: String,
                  val localFileUri: Uri?,
                  val hasFailed: Boolean = false
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in ReportCreator, or every later field is
     * decoded from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(uri)
        writeInt(staffId)
        writeString(filename)
        // A null localFileUri is written as a null Parcelable, and readParcelable then gives back
        // null.
        writeParcelable(localFileUri, flags)
        writeInt(if (hasFailed) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Report> = ReportCreator()
    }


    class ReportCreator: Parcelable.Creator<Report> {
        /**
         * The class loader passed to readParcelable is used to find the Uri class when the parcel
         * is read.
         */
        override fun createFromParcel(parcel: Parcel) = Report(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(Report::class.java.classLoader),
                parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<Report>(size)
    }
}
