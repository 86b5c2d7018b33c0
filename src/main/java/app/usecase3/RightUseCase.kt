/*
 * Wraps a rights repository without exposing any behaviour yet.
 */
package app.usecase3

import app.repository.RightsRepository

class RightUseCase(private val rightRepository: RightsRepository) {

}
