/*
 * Keeps an AuthRepository in a private field. The class declares no other members.
 */
package app.login

import app.repository.AuthRepository

class LoginRepositoryHolder(private val loginRepository: AuthRepository)
