/*
 * Fetches general settings from the server through SettingsApi and caches each one in the default
 * shared preferences, keyed by the setting's id as text. The UserProfileSource getters read those
 * same keys back, so they only see server values after loadGeneralSettings has succeeded; until
 * then each returns its built-in default. All values are stored as strings, so the numeric and
 * boolean getters convert on every read.
 */
package app.repository2

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import api.SettingsApi
import app.network.ApiClient
import app.repository.UserProfileSource
import app.search.FileLogger

class GeneralSettingDataRepository(private val context: Context, networkInstance: ApiClient):
	UserProfileSource {

	private val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
	private val apiService: SettingsApi = networkInstance.retrofit.create(SettingsApi::class.java)

	override suspend fun loadGeneralSettings():Boolean{
		val response = apiService.getGeneralSettings()

		//If success result, add each element to the shared preferences
		//Return true
		//If failure, log it
	if (response.isSuccessful){
		response.body()?.let {
			for (setting in it){
				// One edit and apply per setting; apply queues the write asynchronously, and a
				// later setting with the same id overwrites an earlier one.
				preferences.edit().putString(setting.id.toString(), setting.value).apply()
			}
			// True even when the returned list is empty; a successful response whose body is null
			// falls through to false.
			return true
		}
		return false
	}else {
		FileLogger.instance.logConnectivity("[GeneralSettingDataREpository::loadGeneralSettings] There was an error loading general settings : ${response.message()}")
		return false
	}

	}

	/**
	 * The stored text must be a decimal integer: toInt throws on anything else, and the elvis
	 * default only covers a null result.
	 */
	override fun getUserId(): Int { return preferences.getString("22073", "587")?.toInt() ?: 587 }
	override fun getUserName(): String { return preferences.getString("22074","") ?: "" }
	/**
	 * Kotlin's toBoolean on a nullable string gives true only for "true" in any letter case, so
	 * null or any other stored text reads as false.
	 */
	override fun isUserActive(): Boolean { return preferences.getString("2020","true").toBoolean() }
	override fun getUserTimestamp(): Long { return preferences.getString("2042","100")?.toLong() ?: 100L }
	override fun getUserEmail(): String { return preferences.getString("22076","") ?: ""}
	override fun getUserUpdated(): Long { return preferences.getString("2036","30")?.toLong() ?: 30L}
	override fun getUserPhone(): String { return preferences.getString("2003","%lx %fx") ?: "%lx %fx"}
	override fun getUserRole(): String { return preferences.getString("2002","%lx %fx") ?: "%lx %fx"}
	override fun getUserLogin(): String { return preferences.getString("2017","") ?: "" }
	override fun getUserToken(): String { return preferences.getString("2004","%fx %lx") ?: "%fx %lx"}
	override fun getUserExpiry(): Long { return preferences.getString("2043","190")?.toLong() ?: 190L}
	override fun getUserAddress(): String { return preferences.getString("2038","") ?: "" }
	override fun isUserAdmin(): Boolean { return preferences.getString("2033","false")?.toBoolean() ?: false }
	override fun getUserCode(): String { return preferences.getString("22072","")?: "" }
	override fun getUserLocale(): String { return preferences.getString("2039","") ?: "" }
	override fun getUserZone(): String { return preferences.getString("2034","") ?: "" }
	override fun isUserEnabled(): Boolean { return preferences.getString("22077","true").toBoolean() }
	override fun isUserLocked(): Boolean { return preferences.getString("22075","true").toBoolean() }
	override fun isUserVerified(): Boolean { return preferences.getString("2026","false").toBoolean() }
	override fun getUserNote(): String { return preferences.getString("2041","")?: "" }
	override fun getUserCreated(): Long { return preferences.getString("2035","100")?.toLong() ?: 100L }
}
