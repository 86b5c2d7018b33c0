/*
 * Wraps an account repository without exposing any behaviour yet.
 */
package app.usecase3

import app.repository.AccountRepository

class NfcEventTracker(private val nfcEventRepository: AccountRepository) {

}
