/*
 * Gson maps a resident's basic profile from JSON through the @SerializedName keys, so renaming a
 * Kotlin property leaves the wire format unchanged, but changing a key string breaks parsing. Only
 * mainPhone is declared nullable, so callers must handle a resident with no main phone.
 */
package resident

import app.model2.PhoneNumberData
import com.google.gson.annotations.SerializedName

data class ResidentBaseInfo(

	@SerializedName("DisplayName")
	val name: String,

	@SerializedName("PictureId")
	val pictureId: Int,

	@SerializedName("FirstName")
	val firstName: String,

	@SerializedName("LastName")
	val lastName: String,

	@SerializedName("RoomNumber")
	val roomNumber: String,

	@SerializedName("PhoneNumbers")
	val phoneNumbers: List<PhoneNumberData>,

	@SerializedName("MainPhoneNumber")
	val mainPhone: PhoneNumberData?,

	@SerializedName("RoomLocationId")
	val roomLocationId: Int
) {

	/**
	 * Replaces the generated data-class toString, and the printed prefix differs from the class
	 * name, so log searches must use that prefix.
	 */
	override fun toString(): String {
		return "AdminResidentBaseInfoData(name=$name, pictureId=$pictureId, firstName=$firstName, lastName=$lastName, roomNumber=$roomNumber, phoneNumbers=$phoneNumbers, mainPhone=$mainPhone, roomLocationId=$roomLocationId)"
	}
}
