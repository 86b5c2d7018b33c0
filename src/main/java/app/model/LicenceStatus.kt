package app.model

/**
 * The site's licence type with the server's code; codes the app doesn't know give
 * LicenceStatusCategory, which counts as an invalid licence.
 */
sealed class LicenceStatus(val code: Int) {
    object ApprovedStatus : LicenceStatus(3251)
    object RejectedStatus : LicenceStatus(3252)
    object ExpiredStatus : LicenceStatus(3253)
    object SuspendedStatus : LicenceStatus(3254)
    object PendingStatus : LicenceStatus(3255)
    object CancelledStatus : LicenceStatus(3256)
    /** The demo site of the app itself; the server never sends it. */
    object Demo : LicenceStatus(-3)
    object LicenceStatusCategory : LicenceStatus(-2)
    /** Not known yet. */
    object Unknown : LicenceStatus(-1)

    companion object factory {
        fun fromCode(code: Int): LicenceStatus = when (code) {
            3251 -> ApprovedStatus
            3252 -> RejectedStatus
            3253 -> ExpiredStatus
            3254 -> SuspendedStatus
            3255 -> PendingStatus
            3256 -> CancelledStatus
            -3 -> Demo
            -1 -> Unknown
            else -> LicenceStatusCategory
        }
    }
}
