package app.network2

import z2.u_2

interface ConstraintsCallback {
    fun onAllConstraintsMet()

    fun onWorkSpecsChanged(workSpec: @JvmSuppressWildcards Iterable<u_2>)
}
