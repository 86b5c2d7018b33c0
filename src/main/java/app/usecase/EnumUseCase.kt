/*
 * Takes a DeviceRepository as a constructor parameter without storing it and declares no members.
 */
package app.usecase

import app.repository.DeviceRepository

class EnumUseCase(enumRepository: DeviceRepository) {
}
