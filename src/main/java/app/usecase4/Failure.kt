package app.usecase4

/**
 * Why a use case failed: the server could not be reached, or the load did not complete.
 */
sealed class Failure {
    object NetworkFailure : Failure()
    object TimeoutFailure : Failure()
}
