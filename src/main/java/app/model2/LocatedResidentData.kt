/*
 * Models a resident with a known location, combining identity, picture, group ids, a place name or
 * address, optional coordinates and phone contact data, all mapped from Gson keys. No parameter
 * has a default, so every caller must pass all ten values, and null is allowed only where the type
 * is nullable. equals and hashCode walk the same ten properties in the same order, giving value
 * semantics.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class LocatedResidentData(
    @SerializedName("PersonId")
    val id: Int,
    @SerializedName("PersonName")
    val personName: String,
    @SerializedName("PersonPictureUrl")
    val personPictureUrl: String?,
    @SerializedName("GroupIds")
    val groups: List<Int>,
    @SerializedName("LocationName")
    val locationName: String?,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("Latitude")
    var latitude: Double?,
    @SerializedName("Longitude")
    var longitude: Double?,
    @SerializedName("PhoneNumbers")
    var phoneNumbers: List<PhoneNumberData>?,
    @SerializedName("DefaultPhoneNumber")
    var defaultPhoneNumber: String?,
) {
    /**
     * The coordinates and phone data are var, so two instances that are equal now can stop being
     * equal after either one is updated.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocatedResidentData) return false
        if (id != other.id) return false
        if (personName != other.personName) return false
        if (personPictureUrl != other.personPictureUrl) return false
        if (groups != other.groups) return false
        if (locationName != other.locationName) return false
        if (address != other.address) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (defaultPhoneNumber != other.defaultPhoneNumber) return false
        return true
    }

    /**
     * Each nullable property adds 0 when absent. For example, a resident with no picture, location
     * name or address still hashes from id, personName, groups and whichever coordinates and phone
     * data are set.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + personName.hashCode()
        result = 31 * result + (personPictureUrl?.hashCode() ?: 0)
        result = 31 * result + groups.hashCode()
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (phoneNumbers?.hashCode() ?: 0)
        result = 31 * result + (defaultPhoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocatedResidentData(id=$id, personName=$personName, personPictureUrl=$personPictureUrl, " +
                "groups=$groups, locationName=$locationName, address=$address, latitude=$latitude, " +
                "longitude=$longitude, phoneNumbers=$phoneNumbers, defaultPhoneNumber=$defaultPhoneNumber)"
    }
}
