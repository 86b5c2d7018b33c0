/*
 * Serializable tag record whose unset fields hold sentinels (-1 for numbers, empty strings,
 * StatusUnknown). Equality and hashing look only at id, so an edited copy still matches the
 * original in sets and maps.
 */
package tag

import java.io.Serializable

data class Tag2(
		val id: Int = -1,

		val name: String = "",
		val uid: String = "",
		val radioId: String = "",
		val pictureUrl: String = "",
		val ownerId: Int = -1,
		val alarmType: Int = -1,
		val type: Int = -1,
		val isLost: Boolean = false,
		val isLowBattery: Boolean = false,
		val isUsed: Boolean = false,
		val status: TagStatus = TagStatus.StatusUnknown(),
		val locationId: Int = 0,
) : Serializable {

	sealed class TagStatus(val statusCode: Int) {
		class Status2272 : TagStatus(2272)
		class Status2274 : TagStatus(2274)
		class Status2277 : TagStatus(2277)
		class Status2280 : TagStatus(2280)
		class Status2271 : TagStatus(2271)
		class StatusUnknown : TagStatus(-1)

		companion object TagStatusFactory {
			/**
			 * Any unlisted code, such as 9999, gives StatusUnknown with -1. Each call builds a new
			 * instance with reference equality, so compare statuses by statusCode or type, not ==.
			 */
			fun fromCode(value: Int) = when (value) {
				2272 -> Status2272()
				2271 -> Status2271()
				2274 -> Status2274()
				2277 -> Status2277()
				2280 -> Status2280()
				else -> StatusUnknown()
			}
		}
	}

	// The flags as the staff and resident tag rows read them.
	val lost get() = isLost
	val lowBattery get() = isLowBattery

	// only check IDs
	override fun equals(other: Any?): Boolean {
		// Only the id is compared, so two default tags (both -1) are equal.
		if (this === other) return true

		if (other?.javaClass != javaClass) return false

		other as Tag2

		return other.id == id
	}

	/**
	 * The hash is the id, which keeps it consistent with the id-only equals.
	 */
	override fun hashCode() = id

	override fun toString(): String {
		return "Tag(id=$id, name=$name, uid=$uid, radioId=$radioId, pictureUrl=$pictureUrl, ownerId=$ownerId, alarmType=$alarmType, type=$type, isLost=$isLost, isLowBattery=$isLowBattery, isUsed=$isUsed, status=$status, locationId=$locationId)"
	}
}
