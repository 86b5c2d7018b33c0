/*
 * Stores a LocationRepository, imported under an alias, and exposes nothing that uses it.
 */
package app.usecase3

import app.repository.LocationRepository as AlarmSettingsRepository

class AlarmSettingsHolder constructor(
        private val alarmSettingsRepository: AlarmSettingsRepository) {

    // Just hold it
}
