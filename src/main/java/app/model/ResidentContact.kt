/*
 * Represents a resident as a contact, with groups, labels, phone numbers and location details, and
 * sends it across Android parcels. writeToParcel and CREATOR.createFromParcel must walk the fields
 * in exactly the same order, because parcel data carries no field names. Lists go as a count
 * followed by each element's own parcel form, while booleans and the nullable preferred number go
 * as 0/1 ints. Because this is a data class, equality and hashing come from all constructor
 * properties.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ResidentContact(
        val groups: List<Group> = emptyList(),
        override val id: Int,
        override val name: String,
        override val pictureUrl: String?,
        override val phoneNumbers: List<PhoneNumber>,
        override val preferredPhoneNumber: PhoneNumber?,
        override val labels: List<Label> = emptyList(),
        private val archived: Boolean = false,
        override val type: Int = 2822,
        override val locationName: String? = null,
        val located: Boolean = false,
        val locationId: Int = -1,
): ContactBase(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is a contract with createFromParcel below: adding, removing or reordering a
     * write without the matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, two groups write the int 2 and then both Group payloads; the reader loops 0
        // until 2 to rebuild them.
        groups.size.let { dest.writeInt(it) }
        groups.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(pictureUrl)
        phoneNumbers.size.let { dest.writeInt(it) }
        phoneNumbers.forEach { it.writeToParcel(dest, flags) }
        // A 0/1 marker comes before the optional number so the reader knows whether a PhoneNumber
        // payload follows.
        if (preferredPhoneNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preferredPhoneNumber.writeToParcel(dest, flags)
        }
        labels.size.let { dest.writeInt(it) }
        labels.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (archived) 1 else 0)
        dest.writeInt(type)
        dest.writeString(locationName)
        dest.writeInt(if (located) 1 else 0)
        dest.writeInt(locationId)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ResidentContact> {

            override fun createFromParcel(source: Parcel): ResidentContact {
                val groupsSize = source.readInt()
                val groups = mutableListOf<Group>()
                for(i in 0 until groupsSize) {
                    groups.add(Group.CREATOR.createFromParcel(source))
                }
                val id = source.readInt()
                // name is non-null in the constructor, so a null string here throws instead of
                // building a contact.
                val name = source.readString()!!
                val pictureUrl = source.readString()
                val phoneNumbersSize = source.readInt()
                val phoneNumbers = mutableListOf<PhoneNumber>()
                for(i in 0 until phoneNumbersSize) {
                    phoneNumbers.add(PhoneNumber.CREATOR.createFromParcel(source))
                }
                val preferredPhoneNumber = if (source.readInt() == 0) {
                    null
                } else {
                    PhoneNumber.CREATOR.createFromParcel(source)
                }
                val labelsSize = source.readInt()
                val labels = mutableListOf<Label>()
                for(i in 0 until labelsSize) {
                    labels.add(Label.CREATOR.createFromParcel(source))
                }
                // Any non-zero int reads as true, matching the 1 written for true.
                val archived = source.readInt() != 0
                val type = source.readInt()
                val locationName = source.readString()
                val located = source.readInt() != 0
                val locationId = source.readInt()
                return ResidentContact(
                    groups,
                    id,
                    name,
                    pictureUrl,
                    phoneNumbers,
                    preferredPhoneNumber,
                    labels,
                    archived,
                    type,
                    locationName,
                    located,
                    locationId,
                )
            }

            override fun newArray(size: Int): Array<ResidentContact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
