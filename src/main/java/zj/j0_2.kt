package zj

abstract class j0_2 : gk.n_2 {
    companion object {
        fun a(typeParameter: gk.n_2): String {
            return buildString {
                // Adds a variance prefix before the name, for example "out T". Any other variance
                // gets no prefix.
                when (typeParameter.s()) {
                    gk.p_2.IN -> append("in ")
                    gk.p_2.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
