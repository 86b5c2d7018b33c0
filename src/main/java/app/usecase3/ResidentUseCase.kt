/*
 * Keeps a resident repository reference but declares no methods.
 */
package app.usecase3

import app.repository.ResidentRepository

class ResidentUseCase(private val residentRepository: ResidentRepository) {

}
