package zj

interface d_2 : kotlin.reflect.KDeclarationContainer {
    /**
     * Returns a [Class] object which represents this container.
     */
    fun d(): Class<*>
}
