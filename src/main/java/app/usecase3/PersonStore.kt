/*
 * Keeps a visitor cache reference but declares no methods.
 */
package app.usecase3

import app.repository.AdminVisitorCache

class PersonStore(private val personRepository: AdminVisitorCache) {

}
