/*
 * Holds site details that Gson fills in from JSON; every property can be read anywhere but set
 * only inside the class. Equality, hashing and text form are written by hand over all seven
 * properties.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Represents site info.
 */
class SiteInfoData {
	/**
	 * Since siteName and language are lateinit, reading them before Gson sets them throws, and
	 * equals, hashCode and toString all read them.
	 */
	@field:SerializedName("DisplayName")
	lateinit var siteName: String
		private set

	@field:SerializedName("FullName")
	var fullName: String? = null
		private set

	@field:SerializedName("Language")
	lateinit var language: String
		private set

	@field:SerializedName("Version")
	var version: String? = null
		private set

	@field:SerializedName("Picture")
	var picture: String? = null
		private set

	@field:SerializedName("LicenceType")
	var licenceType: Int = 0
		private set

	@field:SerializedName("LicenceStatus")
	var licenceStatus: Int = 0
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SiteInfoData) return false

		if (siteName != other.siteName) return false
		if (fullName != other.fullName) return false
		if (language != other.language) return false
		if (version != other.version) return false
		if (picture != other.picture) return false
		if (licenceType != other.licenceType) return false
		if (licenceStatus != other.licenceStatus) return false

		return true
	}

	/**
	 * Folds each property in with the usual 31 multiplier and uses 0 for null strings, so objects
	 * that equals matches get the same hash.
	 */
	override fun hashCode(): Int {
		var result = siteName.hashCode()
		result = 31 * result + (fullName?.hashCode() ?: 0)
		result = 31 * result + language.hashCode()
		result = 31 * result + (version?.hashCode() ?: 0)
		result = 31 * result + (picture?.hashCode() ?: 0)
		result = 31 * result + licenceType
		result = 31 * result + licenceStatus
		return result
	}

	override fun toString(): String {
		return "SiteInfoData(" +
				"siteName=$siteName, " +
				"fullName=$fullName, " +
				"language=$language, " +
				"version=$version, " +
				"picture=$picture, " +
				"licenceType=$licenceType, " +
				"licenceStatus=$licenceStatus" +
				")"
	}
}
