package app.network2

import u2.j_2

/**
 * Computed once when this file's top-level state first initialises, then shared by every caller.
 */
val tag: String = j_2.i("WorkConstraintsTracker")
