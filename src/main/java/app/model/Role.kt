/*
 * Describes a user role with a mode, a display name and feature flags, and passes it through both
 * Java serialization and Android parcels. The flag getters are computed from type or useGroups on
 * each call rather than stored. Identity is the id alone: equals and hashCode ignore every other
 * field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Role(
    val id: Int,
    val type: Mode = Mode.Busy(),
    val displayName: String,
    val useGroups: Boolean,
    val useTelephony: Boolean = false,
): Serializable, Parcelable {

    /** Login steps by role type, as RoleMapper maps the site's type codes. */
    val isPartner: Boolean get() = type is Mode.Standby
    /**
     * Both isPartner and this getter are true for the same Standby mode.
     */
    val isLicenceManager: Boolean get() = type is Mode.Standby
    val isGroupManager: Boolean get() = useGroups
    val isSummaryRole: Boolean get() = type is Mode.Busy
    fun isNurseRole() = type is Mode.Ready

    override fun equals(other: Any?): Boolean {
        // Two roles with the same id are equal even if their names or flags differ.
        return other is Role && id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Role(" +
                "id=$id, " +
                "type=$type, " +
                "displayName=$displayName, " +
                "useGroups=$useGroups, " +
                "useTelephony=$useTelephony" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // type must be Parcelable for this call; createFromParcel reads it back with Role's class
        // loader and throws on null through !!.
        dest.writeParcelable(type, flags)
        dest.writeString(displayName)
        dest.writeInt(if(useGroups) 1 else 0)
        dest.writeInt(if(useTelephony) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Role> {
            override fun createFromParcel(parcel: Parcel): Role {
                return Role(
                    parcel.readInt(),
                    parcel.readParcelable(Role::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Role?> {
                return arrayOfNulls(size)
            }
        }
    }
}
