/*
 * Pending and Dismissed are singleton outcomes; ClosedBy and HandledBy each carry a staff contact.
 */
package app.model

import java.io.Serializable

sealed class Resolution: Serializable {
    object Pending: Resolution()

    class ClosedBy(val closedBy: StaffContact): Resolution()

    class HandledBy(val handledBy: StaffContact): Resolution()

    object Dismissed: Resolution()
}
