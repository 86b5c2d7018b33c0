/*
 * A staff member's login state, with its roles, the active role and optional saved choices, that
 * can be parcelled or serialized. Being a data class, it gets equals, hashCode, toString and copy
 * from the constructor properties. writeToParcel and createFromParcel must walk the fields in the
 * same order. Nested roles, groups and phone numbers are delegated to their own parcel code, which
 * must read exactly what it wrote so that the later fields line up.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class StaffLogin(val id: Int,
                      val name: String,
                      val roles: List<Role>,
                      val currentRole: Role,
                      val password: String? = null,
                      val selectedGroups: List<Group>? = null,
                      val selectedPhones: List<PhoneNumber>? = null,
                      val selectedLang: String? = null,
                      val function: String = "",
                      val isLogged: Boolean = false,
                      val isInvisible: Boolean = false,
                      val isSmart: Boolean = false,
                      val isPartner: Boolean = false): Serializable, Parcelable {
    companion object CREATOR: Parcelable.Creator<StaffLogin> {
        override fun createFromParcel(source: Parcel): StaffLogin {
            val id = source.readInt()
            // A null name read back becomes an empty string; the same applies to function below,
            // while password and selectedLang stay nullable.
            val name = source.readString() ?: ""
            val rolesSize = source.readInt()
            val roles = ArrayList<Role>(rolesSize)
            for (i in 0 until rolesSize) {
                // Role's own CREATOR consumes each role's data in turn; inserting at index i is an
                // append because i counts up from 0.
                roles.add(i, Role.CREATOR.createFromParcel(source))
            }
            val role = Role.CREATOR.createFromParcel(source)
            val password = source.readString()
            val selectedGroups: List<Group>?
            val hasGroups = source.readInt() != 0
            // The flag tells null apart from empty: null is written as 0 alone, and an empty list
            // as 1 followed by 0.
            if (hasGroups) {
                val groupsSize = source.readInt()
                selectedGroups = ArrayList<Group>(groupsSize)
                for (i in 0 until groupsSize) {
                    selectedGroups.add(i, Group.CREATOR.createFromParcel(source))
                }
            } else {
                selectedGroups = null
            }
            val selectedPhones: List<PhoneNumber>?
            val hasPhones = source.readInt() != 0
            if (hasPhones) {
                val phonesSize = source.readInt()
                selectedPhones = ArrayList<PhoneNumber>(phonesSize)
                for (i in 0 until phonesSize) {
                    selectedPhones.add(i, PhoneNumber.CREATOR.createFromParcel(source))
                }
            } else {
                selectedPhones = null
            }
            val selectedLang = source.readString()
            val function = source.readString() ?: ""
            // Booleans travel as ints, 1 for true and 0 for false, and any nonzero int reads as
            // true.
            val isLogged = source.readInt() != 0
            val isInvisible = source.readInt() != 0
            val isSmart = source.readInt() != 0
            val isPartner = source.readInt() != 0

            return StaffLogin(id, name, roles, role, password, selectedGroups, selectedPhones,
                    selectedLang, function, isLogged, isInvisible, isSmart, isPartner)
        }

        override fun newArray(size: Int): Array<StaffLogin?> {
            return arrayOfNulls(size)
        }
    }

    /** No staff login is exempt from the site's licence and session limits. */
    val isLicenceExempt: Boolean get() = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        val rolesSize = roles.size
        dest.writeInt(rolesSize)
        for (role in roles) {
            role.writeToParcel(dest, flags)
        }
        // The active role follows the whole roles list and is written separately, so it
        // round-trips even when it isn't one of the roles.
        currentRole.writeToParcel(dest, flags)
        dest.writeString(password)
        // Mirrors the hasGroups read: for two groups the stream holds 1, then 2, then each group's
        // id, name, mail and colour.
        if (selectedGroups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val groupsSize = selectedGroups.size
            dest.writeInt(groupsSize)
            for (group in selectedGroups) {
                group.writeToParcel(dest, flags)
            }
        }
        if (selectedPhones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val phonesSize = selectedPhones.size
            dest.writeInt(phonesSize)
            for (phone in selectedPhones) {
                phone.writeToParcel(dest, flags)
            }
        }
        dest.writeString(selectedLang)
        dest.writeString(function)
        dest.writeInt(if (isLogged) 1 else 0)
        dest.writeInt(if (isInvisible) 1 else 0)
        dest.writeInt(if (isSmart) 1 else 0)
        dest.writeInt(if (isPartner) 1 else 0)
    }
}
