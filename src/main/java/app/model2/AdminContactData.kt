/*
 * Describes an administrator contact as Gson reads it, with an optional main phone, a list of
 * further numbers, a picture reference and the ids of attached labels. Value semantics cover all
 * seven properties, so two instances built from the same values compare equal and hash alike.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AdminContactData(
    @SerializedName("Id")
    val id: Int = -1,
    @SerializedName("DisplayName")
    val displayName: String = "",
    @SerializedName("MainPhoneNumber")
    val mainPhone: PhoneNumberData? = null,
    @SerializedName("PhoneNumbers")
    val phoneNumbers: List<PhoneNumberData> = emptyList(),
    @SerializedName("PictureId")
    val pictureId: Int = -1,
    @SerializedName("Picture")
    val pictureUrl: String = "",
    @SerializedName("LabelsIds")
    val labelsIds: List<Int> = emptyList(),
) {
    /**
     * Comparing mainPhone and phoneNumbers delegates to PhoneNumberData's own equals, so this
     * result is only as strict as that class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminContactData) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (mainPhone != other.mainPhone) return false
        if (phoneNumbers != other.phoneNumbers) return false
        if (pictureId != other.pictureId) return false
        if (pictureUrl != other.pictureUrl) return false
        if (labelsIds != other.labelsIds) return false
        return true
    }

    /**
     * mainPhone adds 0 when null; both lists hash by content, so changing the order of their
     * elements changes the result.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (mainPhone?.hashCode() ?: 0)
        result = 31 * result + phoneNumbers.hashCode()
        result = 31 * result + pictureId
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + labelsIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdminContactData(id=$id, displayName=$displayName, mainPhone=$mainPhone, " +
                "phoneNumbers=$phoneNumbers, pictureId=$pictureId, pictureUrl=$pictureUrl, " +
                "labelsIds=$labelsIds)"
    }
}
