package app.usecase

import app.repository.EnumRepository

/**
 * The repository is a constructor parameter only and is not kept as a property.
 */
class EnumUseCase(enumRepository: EnumRepository) {
}
