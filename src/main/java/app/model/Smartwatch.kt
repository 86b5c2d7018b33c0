/*
 * A Serializable value holding a smartwatch's identity, phone numbers, current and home
 * coordinates, battery, IMEI, picture and lost flag. Its defaults, -1 for numbers and empty
 * strings for text, let it be built with no arguments. Equality and hashing use only id, so two
 * watches with the same id but different positions or battery levels compare equal and share one
 * slot in a set or map key.
 */
package app.model

import java.io.Serializable

data class Smartwatch(val id: Int = -1,
                      val displayName: String = "",
                      val type: Long = 3200L,
                      val owner: Long = -1,
                      val uid: String = "",
                      val address: String = "",
                      val phoneNumber: String = "",
                      val urgencyNumber: String = "",
                      val longitude: Double = -1.0,
                      val latitude: Double = -1.0,
                      val homeLongitude: Double = -1.0,
                      val homeLatitude: Double = -1.0,
                      val battery: Int = -1,
                      val imei: String = "",
                      val pictureUri: String = "",
                      val isLost: Boolean = false)
    : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other has a null javaClass, which never matches, so null returns false here.
        if (other?.javaClass != Smartwatch::class.java) {
            return false
        }
        return (other as Smartwatch).id == id
    }

    override fun hashCode(): Int {
        // Returning id keeps the hash consistent with equals, which compares only id.
        return id
    }

    override fun toString(): String {
        return "Smartwatch(id=$id, displayName=$displayName, type=$type, owner=$owner, uid=$uid" +
                ", address=$address, phoneNumber=$phoneNumber, urgencyNumber=$urgencyNumber, longitude=$longitude, latitude=$latitude" +
                ", homeLongitude=$homeLongitude, homeLatitude=$homeLatitude, battery=$battery, imei=$imei" +
                ", pictureUri=$pictureUri, isLost=$isLost)"
    }
}
