/*
 * Returns the device name for an id straight from the repository.
 */
package app.usecase3

import app.repository.DeviceRepository

class EnumViewModel(private val enumRepository: DeviceRepository){
    fun getEnumName(id: Int): String = enumRepository.getDeviceName(id)
}
