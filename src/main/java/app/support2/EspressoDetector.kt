/*
 * Reports whether the Espresso test library is on the classpath, probing with a class lookup once
 * and caching the answer.
 */
package app.support2

import java.util.concurrent.atomic.AtomicBoolean

public class EspressoDetector {

  public companion object {
    private var espressoDetected: AtomicBoolean? = null

    /**
     * The companion lock makes concurrent first calls probe only once.
     */
    @Synchronized
    public fun isEspressoPresent(): Boolean {
      if (espressoDetected == null) {
        var result: Boolean
        try {
          Class.forName("androidx.test.espresso.Espresso")
          result = true
        } catch (e: ClassNotFoundException) {
          result = false
        }
        espressoDetected = AtomicBoolean(result)
      }
      return espressoDetected?.get() ?: false
    }
  }
}
