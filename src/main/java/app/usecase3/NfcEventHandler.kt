/*
 * Keeps an account repository reference but declares no methods.
 */
package app.usecase3

import app.repository.AccountRepository

class NfcEventHandler(private val nfcEventRepository: AccountRepository) {
}
