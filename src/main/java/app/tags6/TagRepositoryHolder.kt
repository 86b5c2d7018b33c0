/*
 * Keeps an ActuatorRepository in a private property and declares no members.
 */
package app.tags6

import app.repository.ActuatorRepository

class TagRepositoryHolder(private val tagRepository: ActuatorRepository)
