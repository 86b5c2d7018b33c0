/*
 * Turns the user's right states and one stored preference into View visibility values for the
 * admin page, and tracks which collapsible section is open. Each right-based property asks one of
 * the three right use cases for a LiveData and maps it to VISIBLE or GONE, so the screen can
 * observe each section separately. The preference flag is read once when the view model is built
 * and gates two of those properties. toggleSection works directly on views handed in by the screen
 * and keeps at most one section expanded through the expandedSection field.
 */
package app.admin.homepage

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.licence.FeatureAvailabilityUseCase
import app.licence.LicenceGateUseCase
import app.repository.AppPreferences
import app.usecase3.AdminStatus
import app.usecase3.RightStateUseCase
import app.usecase3.RightsComparison
import app.usecase3.RightsStateUseCase
import ch.nornetor.motica.care.R

/**
 * ViewModel: exposes the visibility of the admin page sections based on the user's rights.
 */
class AdminRightsViewModel(
        hasRightUseCase: RightStateUseCase,
        hasAnyRightsUseCase: RightsStateUseCase,
        hasAllOrAllRightsUseCase: RightsComparison,
        private val getAdminCountsUseCase: AdminStatus,
        private val preferencesRepository: AppPreferences,
        private val canCreateUsersUseCase: LicenceGateUseCase,
        private val shouldBlockAdminUseCase: FeatureAvailabilityUseCase
) : ViewModel() {

    /**
     * Captured once at construction, so later changes to the stored preference do not reach
     * right1452Visibility, right1457Visibility or isPreferenceEnabled() until a new instance is
     * created.
     */
    private val isPreferenceEnabled: Boolean = preferencesRepository.isPreferenceEnabled()

    /**
     * LiveData.map converts every value the source emits. Comparing with true makes both false and
     * null map to GONE, so a section stays hidden until a true state arrives.
     */
    val manageRightsVisibility =
            hasRightUseCase.getRightState(1490).map { if (it == true) View.VISIBLE else View.GONE }
    /**
     * Passes both codes to getRightsState in one call; the view is VISIBLE only when the single
     * state it emits is true.
     */
    val rightGroupAVisibility =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1381,
                                    1390
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val rightGroupBVisibility =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1211,
                                    1220
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val rightGroupCVisibility =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1471,
                                    1477
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val rightGroupDVisibility =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1481,
                                    1482
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val right1482Visibility =
            hasRightUseCase.getRightState(1482).map { if (it == true) View.VISIBLE else View.GONE }
    /**
     * Needs both a true right state and the captured preference flag. With the flag false this
     * always emits GONE, whatever the right state.
     */
    val right1452Visibility =
            hasRightUseCase.getRightState(1452).map {
                if (it == true && isPreferenceEnabled) View.VISIBLE else View.GONE
            }
    val right1457Visibility =
            hasRightUseCase.getRightState(1457).map {
                if (it == true && isPreferenceEnabled) View.VISIBLE else View.GONE
            }
    val right1481Visibility =
            hasRightUseCase.getRightState(1481).map {
                if (it == true) View.VISIBLE else View.GONE
            }
    val right1220Visibility =
            hasRightUseCase.getRightState(1220).map { if (it == true) View.VISIBLE else View.GONE }
    /**
     * compareRights receives two separate lists, and how they are combined is up to
     * RightsComparison; only a true result shows the view.
     */
    val combinedVisibilityC =
            hasAllOrAllRightsUseCase
                    .compareRights(
                            listOf(
                                    1211,
                                    1249,
                                    1452
                            ),
                            listOf(1220)
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    /**
     * Requests the same two codes as rightGroupBVisibility but is its own LiveData. anyVisibilityE
     * and anyVisibilityH mirror groups A and C the same way, with H listing its codes in reverse
     * order.
     */
    val anyVisibilityB =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1211,
                                    1220
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val right1390Visibility =
            hasRightUseCase.getRightState(1390).map { if (it == true) View.VISIBLE else View.GONE }
    val combinedVisibilityF =
            hasAllOrAllRightsUseCase
                    .compareRights(
                            listOf(
                                    1249,
                                    1381,
                                    1452
                            ),
                            listOf(1390)
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val anyVisibilityE =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1381,
                                    1390
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val right1477Visibility =
            hasRightUseCase.getRightState(1477).map { if (it == true) View.VISIBLE else View.GONE }
    val anyVisibilityH =
            hasAnyRightsUseCase
                    .getRightsState(
                            listOf(
                                    1477,
                                    1471
                            )
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val combinedVisibilityI =
            hasAllOrAllRightsUseCase
                    .compareRights(
                            listOf(
                                    1249,
                                    1471,
                                    1452
                            ),
                            listOf(1477)
                    )
                    .map { if (it == true) View.VISIBLE else View.GONE }
    val right1074Visibility =
            hasRightUseCase.getRightState(1074).map {
                if (it == true) View.VISIBLE else View.GONE
            }
    private val defaultVisibility =
            if (preferencesRepository.isDefaultVisible) MutableLiveData(View.VISIBLE)
            else MutableLiveData(View.GONE)

    /** Admin counts, fetched from the use case on each access. */
    val adminCounts get() = getAdminCountsUseCase.getAdminStatus()

    /** Whether users may be created, fetched from the use case on each access. */
    val canCreateUsers get() = canCreateUsersUseCase.observeAccess()

    /** Whether the admin entry should be blocked. */
    val isAdminBlocked: Boolean get() = shouldBlockAdminUseCase.isFeatureEnabled()

    // Currently expanded section, collapsed when another one is opened
    private var expandedSection: Pair<TextView, View>? = null

    /**
     * Returns the value captured at construction rather than reading the preferences again.
     */
    fun isPreferenceEnabled(): Boolean = isPreferenceEnabled

    /**
     * Opens the section if its content is not VISIBLE, with GONE and INVISIBLE both counting as
     * closed, and otherwise closes it, swapping the header arrow to match. Opening a section first
     * closes the one tracked in expandedSection, so at most one tracked section is open at a time.
     */
    fun toggleSection(headerView: TextView, contentView: View) {
        if (contentView.visibility == View.VISIBLE) {
            contentView.visibility = View.GONE
            // Puts the arrow in the left drawable slot; the zeros leave the top, right and bottom
            // slots empty.
            headerView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.down_arrow_drawable,
                    0,
                    0,
                    0
            )
            // Cleared so that the next opening has no section to collapse.
            expandedSection = null
        } else {
            contentView.visibility = View.VISIBLE
            headerView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.up_arrow_drawable,
                    0,
                    0,
                    0
            )
            // Collapses the previous section by recursing into the closing branch, which sets
            // expandedSection to null. This must run before the new pair is stored, or the
            // recursion would close the section that was just opened.
            expandedSection?.let { toggleSection(it.first, it.second) }
            expandedSection = headerView to contentView
            // Drop the tracked pair once its screen's views leave the window.
            headerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    // Unregisters itself so it runs only on the first detach after this opening.
                    v.removeOnAttachStateChangeListener(this)
                    // Identity check: a detached header clears tracking only if it is still the
                    // tracked one, so a stale listener from an earlier section cannot wipe a newer
                    // selection.
                    if (expandedSection?.first === v) expandedSection = null
                }
            })
        }
    }
}
