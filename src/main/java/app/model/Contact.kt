/*
 * Holds one contact's data and converts it to and from an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and ContactCreator.createFromParcel reads them back in that same order,
 * so the two methods must always change together. Each list is written as its size followed by its
 * elements. The nullable preferred number is written as a 0 or 1 flag, with the number after it
 * only when the flag is 1.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Contact(override val id: Int,
                   override val name: String,
                   override val pictureUrl: String?,
                   override val phoneNumbers: List<PhoneNumber>,
                   override val preferredPhoneNumber: PhoneNumber?,
                   override val labels: List<Label> = emptyList(),
                   val archived: Boolean = false,
                   override val type: Int = 2821,
                   override val locationName: String? = null)
    : ContactBase() {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Contact> = ContactCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(pictureUrl)
        // The count comes first so the reader knows how many PhoneNumber records to read, and an
        // empty list writes only 0.
        out.writeInt(phoneNumbers.size)
        for (phoneNumber in phoneNumbers) {
            phoneNumber.writeToParcel(out, flags)
        }
        // A present number writes 1 and then its data, while null writes 0 alone, and the reader
        // checks this flag before reading a PhoneNumber.
        preferredPhoneNumber?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(labels.size)
        for (group in labels) {
            group.writeToParcel(out, flags)
        }
        // The boolean is stored as an int, with 1 for true and 0 for false.
        out.writeInt(if (archived) 1 else 0)
        out.writeInt(type)
        out.writeString(locationName)
    }

    class ContactCreator : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            val id = parcel.readInt()
            // The !! throws if the parcel holds a null where the non-null name belongs.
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
            // Any nonzero value counts as archived, not only 1.
            val isArchived = parcel.readInt() != 0
            val type = parcel.readInt()
            val locationName = parcel.readString()
            return Contact(id, name, pictureUrl, phoneNumbers, preferredPhoneNumber, labels,
                isArchived, type, locationName)
        }

        override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
    }
}
