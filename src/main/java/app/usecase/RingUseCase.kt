/*
 * Holds a SessionRepository in a private field and declares no methods.
 */
package app.usecase

import app.repository.SessionRepository

class RingUseCase(private val ringRepository: SessionRepository) {
}
