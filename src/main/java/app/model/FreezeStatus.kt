package app.model

/**
 * Sealed class enumerating the freezing statuses, each with an integer code.
 */
sealed class FreezeStatus {
    object Valid : FreezeStatus() {
        override fun toString() = "Valid"
    }

    object Stop : FreezeStatus() {
        override fun toString() = "Stop"
    }

    object PhaseOut : FreezeStatus() {
        /**
         * Display text differs from the object name, so toString output does not match the object
         * identifiers.
         */
        override fun toString() = "Phase Out"
    }

    object PreFreeze : FreezeStatus() {
        override fun toString() = "PreFreeze"
    }

    object Frozen : FreezeStatus() {
        override fun toString() = "Frozen"
    }

    object ForcedFrozen : FreezeStatus() {
        override fun toString() = "Forced Frozen"
    }

    object NotReachable : FreezeStatus() {
        override fun toString() = "Not Reachable"
    }

    object Unlicenced : FreezeStatus() {
        override fun toString() = "Unlicenced"
    }

    object Licenced : FreezeStatus() {
        override fun toString() = "Licenced"
    }

    object Unknown : FreezeStatus() {
        override fun toString() = "Unknown"
    }

    /**
     * Gets the integer code associated with the status.
     *
     * @return The integer code associated with the status.
     */
    fun getCode(): Int {
        // This when is exhaustive over the sealed objects, so adding a status will not compile
        // until it gets a code here.
        return when (this) {
            Valid -> 3560
            Stop -> 3561
            PhaseOut -> 3562
            PreFreeze -> 3563
            Frozen -> 3564
            ForcedFrozen -> 3565
            NotReachable -> 3241
            Unlicenced -> 3242
            Licenced -> 3243
            Unknown -> -1
        }
    }

    /**
     * A new status needs a branch both in getCode and here. The else branch below raises no
     * compile error when one is missed.
     */
    companion object factory {
        /**
         * Convert an integer code into a [FreezeStatus] instance.
         *
         * @param code The integer code.
         * @return The [FreezeStatus] instance associated with the given integer code, or Unknown otherwise.
         */
        fun fromCode(code: Int): FreezeStatus {
            // Codes not listed here, including -1, give Unknown rather than throwing.
            return when (code) {
                3560 -> Valid
                3561 -> Stop
                3562 -> PhaseOut
                3563 -> PreFreeze
                3564 -> Frozen
                3565 -> ForcedFrozen
                3241 -> NotReachable
                3242, 3243 -> Unlicenced
                else -> Unknown
            }
        }
    }
}
