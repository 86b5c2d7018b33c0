/*
 * Keeps an in-memory copy of the email settings fetched from the server and answers lookups by id
 * from that copy. loadEmailSettings must complete before getSiteInfo can find anything; until then
 * lookups return null.
 */
package app.repository2

import api.EmailSettingsApi
import app.mapper.EmailMapper
import app.model.Email
import app.network.ApiClient
import app.repository.SiteInfoRepository

class EmailSettingsDataRepository(private val networkInstance: ApiClient): SiteInfoRepository {
    private val emailSettingsApi: EmailSettingsApi = networkInstance.retrofit.create(
        EmailSettingsApi::class.java)

    private val emailSettings = mutableListOf<Email>()

    override suspend fun loadEmailSettings() {
        val response = emailSettingsApi.getEmailSettings()
        if (response.isSuccessful) {
            response.body()?.let {
                // The old entries are cleared only once a non-null body arrives, so a null body or
                // a thrown error leaves the previous list intact.
                emailSettings.clear()
                emailSettings.addAll(it.map { item -> EmailMapper.toEmail(item) })
            }
        } else {
            throw Exception("Error loading email settings : ${response.message()}")
        }
    }

    /**
     * Returns the first entry whose id matches, or null when none matches or nothing has been
     * loaded yet.
     */
    override fun getSiteInfo(id: Int): Email? {
        return emailSettings.find { it.id == id }
    }
}
