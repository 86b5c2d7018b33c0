/*
 * Draws a half-transparent, theme-coloured ring whose visible part shrinks as the public angle
 * grows from 0 toward 360, acting as a countdown mask.
 */
package ch.nornetor.moticacare.features.stopwatch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.ui.util.resolveThemeAttribute
import ch.nornetor.motica.care.R
import display.dpToPx

class GaugeCircle(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private val bounds: RectF
    var angle: Float = 0f

    init {
        val strokeWidth = dpToPx(context, 40f)
        val diameter = dpToPx(context, 230f)

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        @ColorInt val color = context!!.resolveThemeAttribute(R.attr.stopwatch_mask_color)
        paint.color = color

        alpha = 0.5f

        // The bounds are inset by half the stroke width because a stroke is centred on its path,
        // so this keeps the 40 dp ring inside the 230 dp square.
        bounds = RectF(
                strokeWidth/2,
                strokeWidth/2,
                diameter - strokeWidth/2,
                diameter - strokeWidth/2,
        )

        angle = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc starts at the top (-90). Angle 0 gives a -360 sweep and draws the full ring;
        // angle 90 gives -270, three quarters; angle 360 gives 0 and draws nothing.
        canvas.drawArc(bounds, -90f, angle - 360, false, paint)
    }

    companion object

}
