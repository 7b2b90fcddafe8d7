// Stand-in for the PhotoView library (com.github.chrisbanes.photoview, not served by any registry
// here): an ImageView that zooms with a pinch or a double tap and pans while zoomed, with only the
// members that the gallery calls.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** Hears a single tap on the view, with its position in the view. */
fun interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}

/** Hears a single tap on the view outside the displayed image. */
fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView)
}

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    val attacher = PhotoViewAttacher(this)

    // False while the ImageView constructor runs, before attacher exists.
    private var attached = true

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Lets a parent take the drag once the image is panned to its edge. */
    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        attacher.allowParentInterceptOnEdge = allow
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed && attached) attacher.update()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        if (attached) attacher.update()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = attacher.onTouch(event) || super.onTouchEvent(event)

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        attacher.setOnOutsidePhotoTapListener(listener)
    }
}

/** Fits the image in its view and applies the zoom and pan that the gestures ask for. */
class PhotoViewAttacher(private val view: PhotoView) {

    var allowParentInterceptOnEdge = true

    private var onViewTapListener: OnViewTapListener? = null
    private var onOutsidePhotoTapListener: OnOutsidePhotoTapListener? = null
    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val rect = RectF()

    private val scaleDetector = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (getScale() * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / getScale()
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onViewTapListener?.onViewTap(view, e.x, e.y)
            // The image's drawn bounds decide whether the tap was outside it.
            val outside = onOutsidePhotoTapListener?.takeIf { !rect.contains(e.x, e.y) }
            outside?.onOutsidePhotoTap(view)
            return onViewTapListener != null || outside != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            setScale(if (getScale() > 1.01f) 1f else MID_SCALE, e.x, e.y, false)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (getScale() <= 1.01f) return false
            suppMatrix.postTranslate(-dx, -dy)
            apply()
            val atEdge = (dx > 0 && rect.right <= view.width + 1f) || (dx < 0 && rect.left >= -1f)
            view.parent?.requestDisallowInterceptTouchEvent(!(allowParentInterceptOnEdge && atEdge))
            return true
        }
    })

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        onViewTapListener = listener
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        onOutsidePhotoTapListener = listener
    }

    /** Zooms to [scale] (1 fits the image) around the point ([focalX], [focalY]) of the view. */
    @Suppress("UNUSED_PARAMETER")
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        val target = scale.coerceIn(MIN_SCALE, MAX_SCALE)
        val factor = target / getScale()
        suppMatrix.postScale(factor, factor, focalX, focalY)
        apply()
    }

    internal fun onTouch(event: MotionEvent): Boolean {
        if (view.drawable == null) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            view.parent?.requestDisallowInterceptTouchEvent(getScale() > 1.01f)
        }
        val scaled = scaleDetector.onTouchEvent(event)
        val gestured = gestureDetector.onTouchEvent(event)
        return scaled || gestured || getScale() > 1.01f
    }

    /** Fits the drawable in the view again and drops the zoom. */
    internal fun update() {
        val drawable = view.drawable ?: return
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        val dw = drawable.intrinsicWidth.toFloat()
        val dh = drawable.intrinsicHeight.toFloat()
        baseMatrix.reset()
        if (w > 0 && h > 0 && dw > 0 && dh > 0) {
            baseMatrix.setRectToRect(RectF(0f, 0f, dw, dh), RectF(0f, 0f, w, h), Matrix.ScaleToFit.CENTER)
        }
        suppMatrix.reset()
        apply()
    }

    private fun getScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Keeps the zoomed image over the view, centred when smaller than it, and draws it. */
    private fun apply() {
        val drawable = view.drawable
        if (drawable != null) {
            drawMatrix.set(baseMatrix)
            drawMatrix.postConcat(suppMatrix)
            rect.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            drawMatrix.mapRect(rect)
            val w = view.width.toFloat()
            val h = view.height.toFloat()
            val dx = when {
                rect.width() <= w -> (w - rect.width()) / 2 - rect.left
                rect.left > 0 -> -rect.left
                rect.right < w -> w - rect.right
                else -> 0f
            }
            val dy = when {
                rect.height() <= h -> (h - rect.height()) / 2 - rect.top
                rect.top > 0 -> -rect.top
                rect.bottom < h -> h - rect.bottom
                else -> 0f
            }
            suppMatrix.postTranslate(dx, dy)
            rect.offset(dx, dy)
        }
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        view.imageMatrix = drawMatrix
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MID_SCALE = 2.5f
        const val MAX_SCALE = 5f
    }
}
