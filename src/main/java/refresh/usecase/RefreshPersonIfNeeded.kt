package refresh.usecase

import app.person.PersonExistenceChecker
import app.usecase.RefreshPerson

class RefreshPersonIfNeeded(
    private val personExists: PersonExistenceChecker,
    private val refreshPerson: RefreshPerson
) {
    /**
     * A known person short-circuits to success(true); otherwise refresh's Result passes through,
     * failures included.
     */
    suspend fun refreshIfNeeded(id: Int): Result<Boolean> =
        if (personExists.hasPerson(id)) {
            Result.success(true)
        } else {
            runCatching { refreshPerson.refresh(id).first }
        }
}
