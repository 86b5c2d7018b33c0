package resident

import app.model2.PhoneNumberData
import bh.c_2

/**
 * The toString label is AdminResidentBaseInfoData rather than this class name, so logs show that
 * name. mainPhone may be null.
 */
data class ResidentBaseInfo(

	@c_2("DisplayName")
	val name: String,

	@c_2("PictureId")
	val pictureId: Int,

	@c_2("FirstName")
	val firstName: String,

	@c_2("LastName")
	val lastName: String,

	@c_2("RoomNumber")
	val roomNumber: String,

	@c_2("PhoneNumbers")
	val phoneNumbers: List<PhoneNumberData>,

	@c_2("MainPhoneNumber")
	val mainPhone: PhoneNumberData?,

	@c_2("RoomLocationId")
	val roomLocationId: Int
) {

	override fun toString(): String {
		return "AdminResidentBaseInfoData(name=$name, pictureId=$pictureId, firstName=$firstName, lastName=$lastName, roomNumber=$roomNumber, phoneNumbers=$phoneNumbers, mainPhone=$mainPhone, roomLocationId=$roomLocationId)"
	}
}
