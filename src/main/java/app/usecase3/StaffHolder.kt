/*
 * Stores a staff repository reference and offers no methods that use it.
 */
package app.usecase3

import app.repository.StaffRepository

class StaffHolder constructor(
        private val staffRepository: StaffRepository) {

    // Just hold it
}
