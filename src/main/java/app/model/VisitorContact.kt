/*
 * Holds a visitor contact's groups, phone numbers, labels and location state, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes every field in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Nested groups,
 * phone numbers and labels use their own parcel code. Booleans are stored as ints, and the
 * optional preferred number is stored behind a presence marker.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Concrete subclass of [ContactBase] for visitor contacts.
 */
data class VisitorContact(
        val groups: List<Group> = emptyList(),
        override val id: Int,
        override val name: String,
        override val pictureUrl: String?,
        override val phoneNumbers: List<PhoneNumber>,
        override val preferredPhoneNumber: PhoneNumber?,
        override val labels: List<Label> = emptyList(),
        val archived: Boolean = false,
        override val type: Int = 2824,
        override val locationName: String? = null,
        val located: Boolean = false,
        private val locationId: Int = -1
) : ContactBase() {
    /**
     * locationId is private, so this getter is the only way to read it; it stays -1 when no
     * location was given.
     */
    fun getLocationId() = locationId

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match createFromParcel exactly, because a parcel has no field
     * names; moving or adding a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Lists are written as their size followed by each item, without null markers
        out.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(out, flags)
        }
        out.writeInt(id)
        out.writeString(name)
        out.writeString(pictureUrl)
        out.writeInt(phoneNumbers.size)
        for (phoneNumber in phoneNumbers) {
            phoneNumber.writeToParcel(out, flags)
        }
        val preferred = preferredPhoneNumber
        // A 0 or 1 marker comes before the number so the reader knows whether a PhoneNumber
        // follows; for example, null writes just 0.
        if (preferred == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            preferred.writeToParcel(out, flags)
        }
        out.writeInt(labels.size)
        for (label in labels) {
            label.writeToParcel(out, flags)
        }
        out.writeInt(if (archived) 1 else 0)
        out.writeInt(type)
        out.writeString(locationName)
        out.writeInt(if (located) 1 else 0)
        out.writeInt(locationId)
    }

    /**
     * Rebuilds a VisitorContact by reading each field in the same order writeToParcel wrote it.
     */
    companion object CREATOR : Parcelable.Creator<VisitorContact> {
        override fun createFromParcel(parcel: Parcel): VisitorContact {
            val groupCount = parcel.readInt()
            val groups = ArrayList<Group>(groupCount)
            for (i in 0 until groupCount) {
                groups.add(Group.CREATOR.createFromParcel(parcel))
            }
            val id = parcel.readInt()
            // The name must be non-null, so a null string here throws a NullPointerException.
            val name = parcel.readString()!!
            val pictureUrl = parcel.readString()
            val phoneNumberCount = parcel.readInt()
            val phoneNumbers = ArrayList<PhoneNumber>(phoneNumberCount)
            for (i in 0 until phoneNumberCount) {
                phoneNumbers.add(PhoneNumber.CREATOR.createFromParcel(parcel))
            }
            val preferredPhoneNumber =
                    if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel)
            val labelCount = parcel.readInt()
            val labels = ArrayList<Label>(labelCount)
            for (i in 0 until labelCount) {
                labels.add(Label.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero int reads back as true, which matches the 1 written for true.
            val archived = parcel.readInt() != 0
            val type = parcel.readInt()
            val locationName = parcel.readString()
            val located = parcel.readInt() != 0
            val locationId = parcel.readInt()
            return VisitorContact(groups, id, name, pictureUrl, phoneNumbers, preferredPhoneNumber, labels,
                    archived, type, locationName, located, locationId)
        }

        override fun newArray(size: Int): Array<VisitorContact?> = arrayOfNulls(size)
    }
}
