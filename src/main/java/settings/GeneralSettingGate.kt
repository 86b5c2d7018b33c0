package settings

import app.repository.UserProfileSource

/**
 * Reads the general setting flag from the given repository.
 */
class GeneralSettingGate(private val generalSettingRepository: UserProfileSource) {
    /**
     * Re-reads isUserActive from the source on every access, so the flag is never cached here.
     */
    val isGeneralEnabled: Boolean
        get() = generalSettingRepository.isUserActive()
}
