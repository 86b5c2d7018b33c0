/*
 * Fetches SMTP settings from the email settings API, keeps only the first entry, and stores its
 * fields in the default shared preferences under fixed keys; getSystemInfo later rebuilds an
 * SmtpSettings from those keys. Until loadSmtpSettings has succeeded once, reads return the
 * defaults: -1 for numbers, empty strings and false.
 */
package app.repository2

import android.content.Context
import android.content.SharedPreferences
import api.EmailSettingsApi
import app.model.SmtpSettings
import app.network.ApiClient
import app.repository.SystemInfoRepository
import androidx.preference.PreferenceManager

class SettingsDataRepository(
    private val context: Context,
    private val networkInstance: ApiClient
) : SystemInfoRepository {

    private val api = networkInstance.retrofit.create(EmailSettingsApi::class.java)

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)


    override suspend fun loadSmtpSettings() {
        val response = api.getSmtpSettings()
        if (response.isSuccessful.not()) {
            // The message carries the HTTP status code, for example 404.
            throw Exception("Error loading smtp settings : ${response.code()}")
        }
        // An empty list also throws here with the null-body message, and entries after the first
        // are ignored.
        val settings =
            response.body()?.firstOrNull() ?: throw Exception("Error loading smtp settings : response body is null")
        // Each field gets its own edit and apply, so the values are stored one after another
        // rather than in one batch.
        preferences.edit().putInt("NEW_SMTP_SETTING_ID", settings.id).apply()
        preferences.edit().putString("NEW_SMTP_SETTING_NAME", settings.displayName).apply()
        preferences.edit().putString("NEW_SMTP_SETTING_HOST", settings.host).apply()
        preferences.edit().putString("NEW_SMTP_SETTING_USERNAME", settings.userName).apply()
        preferences.edit().putString("NEW_SMTP_SETTING_PWD", settings.password).apply()
        preferences.edit().putInt("NEW_SMTP_SETTING_PORT", settings.port).apply()
        preferences.edit().putBoolean("NEW_SMTP_SETTING_SSL", settings.isSsl).apply()
        preferences.edit().putBoolean("NEW_SMTP_SETTING_START_TLS", settings.isStartTLS).apply()
    }

    override fun getSystemInfo(): SmtpSettings {
        // The elvis fallbacks cover the nullable return type of getString.
        return SmtpSettings(
            id = preferences.getInt("NEW_SMTP_SETTING_ID", -1),
            name = preferences.getString("NEW_SMTP_SETTING_NAME", "") ?: "",
            host = preferences.getString("NEW_SMTP_SETTING_HOST", "") ?: "",
            username = preferences.getString("NEW_SMTP_SETTING_USERNAME", "") ?: "",
            password = preferences.getString("NEW_SMTP_SETTING_PWD", "") ?: "",
            port = preferences.getInt("NEW_SMTP_SETTING_PORT", -1),
            useSSL = preferences.getBoolean("NEW_SMTP_SETTING_SSL", false),
            useStartTls = preferences.getBoolean("NEW_SMTP_SETTING_START_TLS", false)
        )
    }
}
