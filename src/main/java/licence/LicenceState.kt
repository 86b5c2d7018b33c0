/*
 * Pairs a freeze status with a licence type, both Unknown by default.
 */
package licence

import app.model.FreezeStatus
import app.model.LicenceStatus

data class LicenceState(
    val status: FreezeStatus = FreezeStatus.Unknown,
    val type: LicenceStatus = LicenceStatus.Unknown
)
