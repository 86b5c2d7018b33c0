/*
 * Draws a white circle on the dragged view that grows and turns more opaque as the finger moves
 * away from that view's centre, and reports the result when the finger lifts. handleTouch stores
 * the view and drag distance, then invalidates. onDraw then reads that view to refresh center,
 * which the next ACTION_MOVE measures against.
 */
package ch.nornetor.moticacare.dialer.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.model3.Point
import app.model3.StateListener
import app.model3.UiState
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class SliderView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val paint = Paint()
    private var dragDistance: Float = 0f
    private var anchorView: View? = null
    private var origin = Point(0f, 0f)
    private var center = Point(0f, 0f)
    private var maxRadius = 0f
    /**
     * A release at or under this distance calls onReset; one between this and maxRadius calls
     * neither callback.
     */
    private var threshold = 100f
    private val radiusFactor = 0.15f

    var listener: StateListener? = null

    // Eases the drag progress along a quarter sine wave, capped at 1.
    private fun ease(distance: Float, maxDistance: Float): Float {
        if (distance >= maxDistance) return 1f
        // With maxRadius 150, a distance of 75 gives sin(π/4) ≈ 0.71, so alpha ≈ 180 and radius ≈
        // 106.
        return sin((distance / maxDistance) * (Math.PI / 2)).toFloat()
    }

    fun handleTouch(v: View?, event: MotionEvent?, action: UiState) {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                if (dragDistance > maxRadius) listener?.onStateChanged(action)
                if (dragDistance <= threshold) listener?.onReset()
                dragDistance = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Float =  abs(origin.x + event!!.x).minus(center.x)
                val dy: Float =  abs(origin.y + event.y).minus(center.y)
                dragDistance = sqrt(dx.pow(2).plus(dy.pow(2)))
            }
        }
        anchorView = v
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = if (height > width) height else width
        // maxRadius is 0 until the first draw, so any positive release distance before then counts
        // as past it.
        maxRadius = side * radiusFactor
        paint.color = Color.WHITE
        anchorView?.let { view ->
            origin.x = view.x
            origin.y = view.y
            center.x = view.x + (view.width / 2)
            center.y = view.y + (view.height / 2)
            val percent = ease(dragDistance, maxRadius)
            paint.alpha = (255f * percent).toInt()
            canvas.drawCircle(center.x, center.y, maxRadius * percent, paint)
        }
    }
}
