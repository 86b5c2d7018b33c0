package refresh.usecase

import app.person.PersonExistenceChecker
import app.usecase.RefreshPerson

class RefreshPersonIfNeeded(
    private val personExists: PersonExistenceChecker,
    private val refreshPerson: RefreshPerson
) {
    /**
     * A known person short-circuits to success(true); otherwise the first value of refresh (whether
     * the person is known afterwards) decides, as in RefreshWorker.
     */
    suspend fun refreshIfNeeded(id: Int): Result<Boolean> =
        if (personExists.hasPerson(id)) {
            Result.success(true)
        } else {
            Result.success(refreshPerson.refresh(id).first)
        }
}
