package shared

import android.view.animation.Animation
import android.view.animation.Transformation
import ch.nornetor.moticacare.features.stopwatch.GaugeCircle

/**
 * Turns the stopwatch gauge from its angle at creation to angle over the animation's duration.
 */
class GaugeAnimation(private val gauge: GaugeCircle, angle: Int) : Animation() {
    private val startAngle = gauge.angle
    private val endAngle = angle.toFloat()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        gauge.angle = startAngle + (endAngle - startAngle) * interpolatedTime
        gauge.invalidate()
    }
}
