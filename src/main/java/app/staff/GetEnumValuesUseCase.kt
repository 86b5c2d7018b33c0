/*
 * Returns the repository's device list kept to ids 3420 through 3428, or empty if none.
 */
package app.staff

import app.model.LanguageOption
import app.repository.DeviceRepository

class GetEnumValuesUseCase(private val enumRepository: DeviceRepository) {
    fun getFilteredEnums(): List<LanguageOption> {
        val deviceList = enumRepository.getDeviceList()
        return deviceList.filter { it.id > 3419 && it.id < 3429 }
    }
}
