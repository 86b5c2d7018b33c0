/*
 * Gson reads a resident's feature switches, and every switch is off by default.
 */
package resident

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so keys missing
 * from the JSON stay false.
 */
data class ResidentSettings(

	@SerializedName("IsServiceActivated")
	val serviceCall: Boolean = false,

	@SerializedName("IsTamperActivated")
	val tamperAlarm: Boolean = false,

	@SerializedName("RestrictedEscort")
	val limitedEscort: Boolean = false,

	@SerializedName("RealTimeLocation")
	val realTimeLocalization: Boolean = false
) {

	/**
	 * The printed prefix differs from the class name.
	 */
	override fun toString(): String {
		return "AdminResidentSettingsData(serviceCall=$serviceCall, tamperAlarm=$tamperAlarm, limitedEscort=$limitedEscort, realTimeLocalization=$realTimeLocalization)"
	}
}
