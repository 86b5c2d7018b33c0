package app.ui.contact

import app.model.Choice2
import ch.nornetor.motica.care.R

/**
 * The status badge of a staff member, as the profile screen marks the statuses: available (empty,
 * locked, on the phone), busy (default) and invisible (open). A closed status has no badge.
 */
object ContactIconResolver {

    fun iconFor(status: Choice2): Int? = when (status) {
        is Choice2.EmptyChoice, is Choice2.LockedChoice, is Choice2.HiddenChoice -> R.drawable.profile_status_connected_active
        is Choice2.DefaultChoice -> R.drawable.profile_status_busy_active
        is Choice2.OpenChoice -> R.drawable.profile_status_invisible_active_hd
        is Choice2.ClosedChoice -> null
    }

    /** The same badge, under the name the contact cards call. */
    fun getStatusIcon(status: Choice2): Int? = iconFor(status)
}
