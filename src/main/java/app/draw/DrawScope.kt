/*
 * Implements Density with values taken from a mutable DrawParams holder, which also carries the
 * layout direction, canvas and size. Density and font scale are read from drawParams on every
 * access, so reassigning drawParams.density changes the results that follow. At construction, an
 * internal DrawContext builds its scope through DrawScopeDefaults.
 */
package app.draw

import c0.Size
import c1.Density
import c1.DensityDefaults
import c1.LayoutDirection
import d0.Canvas

class DrawScope : Density {
    val drawParams = DrawParams()

    private val params
        get() = drawParams

    private val drawContext = object : DrawContext {

        // Here, this is the anonymous DrawContext, not the enclosing DrawScope.
        private val scope = DrawScopeDefaults.createScope(this)
    }

    override val density: Float
        get() = params.density.density

    override val fontScale: Float
        get() = params.density.fontScale

    /**
     * Passes this scope to DensityDefaults, and its density and fontScale follow drawParams; the
     * two size methods below do the same.
     */
    override fun toPx(value: Float): Float {
        return DensityDefaults.toPx(this, value)
    }

    override fun toPxFromSize(size: Long): Float {
        return DensityDefaults.toPxFromSize(this, size)
    }

    override fun roundToPxSize(size: Long): Long {
        return DensityDefaults.roundToPxSize(this, size)
    }

    /**
     * With no arguments it uses unit density, left-to-right layout, an EmptyCanvas and zero size;
     * EmptyCanvas throws on most drawing calls, so a real canvas must be set before drawing.
     */
    class DrawParams constructor(density: Density = DrawScopeDefaults.defaultDensity,
                                 layoutDirection: LayoutDirection = LayoutDirection.Ltr,
                                 canvas: Canvas = EmptyCanvas(),
                                 size: Size = Size.Zero
    ) {

        var density: Density = density

        var layoutDirection: LayoutDirection = layoutDirection

        var canvas: Canvas = canvas

        var size: Size = size

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DrawParams) {
                return false
            }
            if (density != other.density) {
                return false
            }
            if (layoutDirection != other.layoutDirection) {
                return false
            }
            if (canvas != other.canvas) {
                return false
            }
            if (size != other.size) {
                return false
            }
            return true
        }

        /**
         * Covers the same four fields as equals; because they are var, the hash changes whenever
         * any of them is reassigned.
         */
        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String =
                "DrawParams(density=$density, layoutDirection=$layoutDirection, " +
                        "canvas=$canvas, size=$size)"
    }
}
