package zj

interface d_2 : gk.e_2 {
    /**
     * Returns a [Class] object which represents this container.
     */
    fun d(): Class<*>
}
