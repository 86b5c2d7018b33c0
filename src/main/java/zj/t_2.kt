/*
 * Wraps a Java class as a Kotlin declaration container whose member list throws, because full
 * reflection is unavailable.
 */
package zj

class t_2(
    private val jClass: Class<*>,
    private val moduleName: String
) : d_2 {
    override fun d(): Class<*> = jClass

    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw UnsupportedOperationException("Kotlin reflection is not available")

    override fun equals(other: Any?): Boolean {
        // moduleName is ignored, so equality depends on the wrapped class only.
        return other is t_2 && d() == other.d()
    }

    override fun hashCode(): Int = d().hashCode()

    override fun toString(): String = "${d()} (Kotlin reflection is not available)"
}
