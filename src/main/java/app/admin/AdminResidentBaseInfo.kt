/*
 * Holds an administrator's view of a resident's name, picture, room and phone data. Equality,
 * hashing and text form are written out by hand over the same eight properties, so two instances
 * with equal contents compare equal and hash alike.
 */
package app.admin

import app.model.PhoneNumber

class AdminResidentBaseInfo(
        val name: String,
        val pictureId: Int,
        val firstName: String,
        val lastName: String,
        val roomNumber: String,
        val phoneNumbers: List<PhoneNumber>,
        val mainPhone: PhoneNumber?,
        val roomLocationId: Int
) {
    /**
     * Compares the properties one by one and returns at the first difference; phoneNumbers uses
     * List equality, so the same numbers in another order count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminResidentBaseInfo) return false

        if (name != other.name) return false
        if (pictureId != other.pictureId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (roomNumber != other.roomNumber) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (mainPhone != other.mainPhone) return false
        if (roomLocationId != other.roomLocationId) return false

        return true
    }

    /**
     * Folds each property into a running total multiplied by 31; a null mainPhone adds 0, and the
     * two Int ids are added as they are.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pictureId
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + roomNumber.hashCode()
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + (mainPhone?.hashCode() ?: 0)
        result = 31 * result + roomLocationId
        return result
    }

    override fun toString(): String {
        return "AdminResidentBaseInfo(name=$name, pictureId=$pictureId, firstName=$firstName, lastName=$lastName, roomNumber=$roomNumber, phoneNumbers=$phoneNumbers, mainPhone=$mainPhone, roomLocationId=$roomLocationId)"
    }
}
