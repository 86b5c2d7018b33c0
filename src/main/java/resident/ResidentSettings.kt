package resident

import bh.c_2

data class ResidentSettings(

	@c_2("IsServiceActivated")
	val serviceCall: Boolean = false,

	@c_2("IsTamperActivated")
	val tamperAlarm: Boolean = false,

	@c_2("RestrictedEscort")
	val limitedEscort: Boolean = false,

	@c_2("RealTimeLocation")
	val realTimeLocalization: Boolean = false
) {

	/**
	 * Logs carry the AdminResidentSettingsData label. Every flag defaults to false when omitted at
	 * construction.
	 */
	override fun toString(): String {
		return "AdminResidentSettingsData(serviceCall=$serviceCall, tamperAlarm=$tamperAlarm, limitedEscort=$limitedEscort, realTimeLocalization=$realTimeLocalization)"
	}
}
