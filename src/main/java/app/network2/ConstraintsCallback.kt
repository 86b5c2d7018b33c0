/*
 * Notified when all constraints are met and when the tracked WorkSpecs change.
 */
package app.network2

import androidx.work.impl.model.WorkSpec

interface ConstraintsCallback {
    fun onAllConstraintsMet()

    /**
     * Keeps the Java parameter type as Iterable<WorkSpec> without a wildcard, so Java
     * implementations override it directly.
     */
    fun onWorkSpecsChanged(workSpec: @JvmSuppressWildcards Iterable<WorkSpec>)
}
