/*
 * Holds four resident feature flags, all off by default, with hand-written equality, hashing and
 * text form over exactly those flags.
 */
package app.admin

class AdminResidentSettings(
        val serviceCall: Boolean = false,
        val tamperAlarm: Boolean = false,
        val limitedEscort: Boolean = false,
        val realTimeLocalization: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminResidentSettings) return false

        if (serviceCall != other.serviceCall) return false
        if (tamperAlarm != other.tamperAlarm) return false
        if (limitedEscort != other.limitedEscort) return false
        if (realTimeLocalization != other.realTimeLocalization) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag maps to 1 or 0 and is folded in with factor 31: all false gives 0, and all
        // true gives ((1·31+1)·31+1)·31+1 = 30784.
        var result = if (serviceCall) 1 else 0
        result = 31 * result + (if (tamperAlarm) 1 else 0)
        result = 31 * result + (if (limitedEscort) 1 else 0)
        result = 31 * result + (if (realTimeLocalization) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AdminResidentSettings(serviceCall=$serviceCall, tamperAlarm=$tamperAlarm, limitedEscort=$limitedEscort, realTimeLocalization=$realTimeLocalization)"
    }
}
