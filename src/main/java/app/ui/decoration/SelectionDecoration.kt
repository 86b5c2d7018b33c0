/*
 * Leaves a header band above each row the provider marks and writes that row's key into it.
 * getItemOffsets pushes the marked row down by headerHeight, and onDraw paints the text into the
 * gap left above each visible marked child.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a section header (the provider's key, such as the day) above every position that the
 * provider reports as selected, and leaves the room for it.
 */
class SelectionDecoration(context: Context, private val provider: SelectionProvider) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * This is 32 dp in pixels, so at density 2.0 the band is 64 px.
     */
    private val headerHeight = (32 * density).toInt()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 14 * context.resources.displayMetrics.scaledDensity
        isFakeBoldText = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position != RecyclerView.NO_POSITION && provider.isItemSelected(position)) headerHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !provider.isItemSelected(position)) continue
            // ascent is negative, so subtracting half of descent plus ascent centres the text on
            // the band's middle. With child.top 200 and headerHeight 64, the middle is 168.
            val baseline = child.top - headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            c.drawText(provider.getItemKey(position), parent.paddingLeft + 16 * density, baseline, textPaint)
        }
    }
}
