/*
 * Serves as the default canvas of DrawParams. drawOffset is handed to CanvasDefaults together with
 * this canvas. Every other drawing, clipping, transform, save or restore call throws
 * UnsupportedOperationException.
 */
package app.draw

import c0.Offset
import d0.Canvas
import d0.CanvasDefaults
import d0.Paint
import d0.Path

class EmptyCanvas : Canvas {
    override fun drawOffset(offset: Offset, paint: Paint) {
        CanvasDefaults.drawOffset(this, offset, paint)
    }

    override fun save() {
        // Throwing instead of ignoring the call makes drawing on a canvas that was never replaced
        // fail at the first such call.
        throw UnsupportedOperationException()
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun enableZ() {
        throw UnsupportedOperationException()
    }

    override fun disableZ() {
        throw UnsupportedOperationException()
    }
}
