/*
 * Holds a site referent, which is a contact with an email and a list of integer responsibilities,
 * and converts it to and from an Android Parcel. The parcel starts with the email, then the
 * responsibility count and values, and after that uses exactly the same field sequence as Contact.
 * Because of this leading prefix, a parcel written here cannot be read by Contact's creator.
 * writeToParcel and SiteReferentCreator.createFromParcel must stay in matching order.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SiteReferent(val email: String?,
                        val responsibilities: List<Int>,
                        override val id: Int,
                        override val name: String,
                        override val pictureUrl: String?,
                        override val phoneNumbers: List<PhoneNumber>,
                        override val preferredPhoneNumber: PhoneNumber?,
                        override val labels: List<Label> = emptyList(),
                        val archived: Boolean = false,
                        override val type: Int = 2826,
                        override val locationName: String? = null)
    : ContactBase() {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SiteReferent> = SiteReferentCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)

        // Each responsibility is written as a raw int after the count, so an empty list writes
        // only 0.
        out.writeInt(responsibilities.size)
        for (responsibility in responsibilities) {
            out.writeInt(responsibility)
        }

        // From here on, the layout matches Contact.writeToParcel field for field.
        out.writeInt(id)
        out.writeString(name)
        out.writeString(pictureUrl)
        out.writeInt(phoneNumbers.size)
        for (phoneNumber in phoneNumbers) {
            phoneNumber.writeToParcel(out, flags)
        }
        // Writes flag 1 followed by the number, or flag 0 alone when there is no preferred number.
        preferredPhoneNumber?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(labels.size)
        for (group in labels) {
            group.writeToParcel(out, flags)
        }
        // The boolean is stored as 1 or 0.
        out.writeInt(if (archived) 1 else 0)
        out.writeInt(type)
        out.writeString(locationName)
    }

    class SiteReferentCreator : Parcelable.Creator<SiteReferent> {
        override fun createFromParcel(parcel: Parcel): SiteReferent {
            val email = parcel.readString()

            // The values are read back in the order they were written, and a count of 0 gives an
            // empty list.
            val responsibilitiesCount = parcel.readInt()
            val responsibilities = ArrayList<Int>(responsibilitiesCount)
            for (i in 0 until responsibilitiesCount) {
                responsibilities.add(parcel.readInt())
            }

            val id = parcel.readInt()
            // The !! throws if a null was read for the non-null name.
            val name = parcel.readString()!!
            val pictureUrl = parcel.readString()
            val phoneNumbersCount = parcel.readInt()
            val phoneNumbers = ArrayList<PhoneNumber>(phoneNumbersCount)
            for (i in 0 until phoneNumbersCount) {
                phoneNumbers.add(PhoneNumber.CREATOR.createFromParcel(parcel))
            }
            val preferredPhoneNumber =
                if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel)
            val groupCount = parcel.readInt()
            val labels = ArrayList<Label>(groupCount)
            for (i in 0 until groupCount) {
                labels.add(Label.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero int is read as archived.
            val isArchived = parcel.readInt() != 0
            val type = parcel.readInt()
            val locationName = parcel.readString()
            // The arguments follow the constructor order, which also puts email and
            // responsibilities first and archived before type.
            return SiteReferent(email, responsibilities, id, name, pictureUrl, phoneNumbers,
                preferredPhoneNumber, labels, isArchived, type, locationName)
        }

        override fun newArray(size: Int) = arrayOfNulls<SiteReferent>(size)
    }
}
