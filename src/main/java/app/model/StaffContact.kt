/*
 * Holds a staff member as a ContactBase with role, group, phone and location data, and flattens it
 * to and from an Android Parcel. writeToParcel writes each field in a fixed sequence, and
 * StaffContactCreator.createFromParcel reads the fields back in that same sequence, so the two
 * must change together. Nullable nested objects are prefixed with a 0/1 presence flag and lists
 * with their size. Each nested value is written through its own writeToParcel and read through its
 * type's CREATOR.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class StaffContact(
    val function: String? = null,
    val status: Choice2 = Choice2.ClosedChoice(),
    val role: Role? = null,
    val groups: List<Group> = emptyList(),
    val roles: List<Role> = emptyList(),
    val sessionPhone: PhoneNumber? = null,
    override val id: Int = -1,
    override val name: String = "",
    override val pictureUrl: String? = null,
    override val phoneNumbers: List<PhoneNumber> = emptyList(),
    override val preferredPhoneNumber: PhoneNumber? = null,
    override val labels: List<Label> = emptyList(),
    val archived: Boolean = false,
    override val type: Int = 2823,
    override val locationName: String? = null,
    val located: Boolean = false,
    val locationId: Int = -1,
): ContactBase(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel; adding, removing or reordering a
     * field on one side only misaligns every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(function)
        out.writeParcelable(status, flags)
        // A 0 marks a null role, and a 1 means a Role record follows.
        if(role == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            role.writeToParcel(out, flags)
        }
        // Lists are size-prefixed: two groups write 2 followed by two group records, and the
        // reader rebuilds exactly two.
        out.writeInt(groups.size)
        groups.forEach { it.writeToParcel(out, flags) }
        out.writeInt(roles.size)
        roles.forEach { it.writeToParcel(out, flags) }
        if(sessionPhone == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            sessionPhone.writeToParcel(out, flags)
        }
        out.writeInt(id)
        out.writeString(name)
        out.writeString(pictureUrl)
        out.writeInt(phoneNumbers.size)
        phoneNumbers.forEach { it.writeToParcel(out, flags) }
        if(preferredPhoneNumber == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            preferredPhoneNumber.writeToParcel(out, flags)
        }
        out.writeInt(labels.size)
        labels.forEach { it.writeToParcel(out, flags) }
        // Booleans are stored as ints, and any nonzero value is read back as true.
        out.writeInt(if(archived) 1 else 0)
        out.writeInt(type)
        out.writeString(locationName)
        out.writeInt(if(located) 1 else 0)
        out.writeInt(locationId)
    }

    class StaffContactCreator: Parcelable.Creator<StaffContact> {
        override fun createFromParcel(parcel: Parcel): StaffContact {
            // Kotlin evaluates these named arguments in the order written, so this list must keep
            // the write order.
            return StaffContact(
                function = parcel.readString(),
                status = parcel.readParcelable(StaffContact::class.java.classLoader)!!,
                role = if(parcel.readInt() == 0) null else Role.CREATOR.createFromParcel(parcel),
                groups = List(parcel.readInt()) { Group.CREATOR.createFromParcel(parcel) },
                roles = List(parcel.readInt()) { Role.CREATOR.createFromParcel(parcel) },
                sessionPhone = if(parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
                id = parcel.readInt(),
                name = parcel.readString()!!,
                pictureUrl = parcel.readString(),
                phoneNumbers = List(parcel.readInt()) { PhoneNumber.CREATOR.createFromParcel(parcel) },
                preferredPhoneNumber = if(parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
                labels = List(parcel.readInt()) { Label.CREATOR.createFromParcel(parcel) },
                archived = parcel.readInt() != 0,
                type = parcel.readInt(),
                locationName = parcel.readString(),
                located = parcel.readInt() != 0,
                locationId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StaffContact?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffContact> = StaffContactCreator()
    }
}
