/*
 * setRender and onSizeChanged both go through layoutRender, which sizes the render's bounds to the
 * view and then recomputes its content rect, padding, zoom and visible range. onDraw gives the
 * canvas to the render's frame and lets every layer draw its result, or its failure state while
 * the frame is not ready. The touch fields lastX, scrolling and scrolledBy carry one gesture from
 * event to event. A down starts a scroll, a second finger ends it and may start a highlight, and
 * up or cancel reports the scroll and clears the highlight.
 */
package inv.achart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.callback3.CandleChartBase
import selection.ValueChangeListener

/**
 * The chart view: lays its [CandleChartBase] render out against the view's size, draws the
 * render's layers, scrolls the content sideways with one finger and marks the touched items (a
 * second finger marks a range when [MultiTouchAction.HIGHLIGHT] and [HighlightType.MULTI] are
 * set). This is the chart module's plain view: no fling, zoom or animation.
 */
open class BaseChartView<T, R : CandleChartBase<T>>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : View(context, attrs, defStyleAttr) {

    enum class MultiTouchAction { NONE, HIGHLIGHT }

    enum class HighlightType { SINGLE, MULTI }

    private var render: R? = null
    private var multiTouchAction = MultiTouchAction.NONE
    private var highlightType = HighlightType.SINGLE
    private var lastX = 0f
    private var scrolling = false
    /**
     * Sum of the shifts the render accepted during the current gesture; it is reported once on up
     * or cancel and then cleared.
     */
    private var scrolledBy = 0f

    fun getRender(): R? = render

    fun setRender(render: R) {
        this.render = render
        layoutRender()
        invalidate()
    }

    fun setValues(values: List<T>) {
        render?.setData(values)
        invalidate()
    }

    fun setMultiTouchAction(action: MultiTouchAction) {
        multiTouchAction = action
    }

    fun setHighlightType(type: HighlightType) {
        highlightType = type
    }

    /** Reports the touched items through [listener] once per change. */
    fun setRangeListener(listener: ValueChangeListener?) {
        // This does nothing while no render is set, so the listener has to be set after setRender.
        render?.index?.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutRender()
    }

    private fun layoutRender() {
        val render = render ?: return
        // A zero width or height means the view is not measured yet; onSizeChanged runs the layout
        // again once it is.
        if (width == 0 || height == 0) return
        val params = render.params
        params.bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        render.mapRects(params.bounds, params.rect)
        render.padding = render.calcContentWidth(params.rect)
        render.applyZoom(params.rect.width(), render.padding, -1)
        render.updateVisibleRange(true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val render = render ?: return
        val frame = render.frame
        frame.canvas = canvas
        val ready = frame.isReady()
        for (layer in render.items) {
            if (ready) layer.onResult(frame) else layer.onFailure(render.params)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val render = render ?: return super.onTouchEvent(event)
        val bounds = render.frame.bounds
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                scrolling = true
                scrolledBy = 0f
                // Keeps a scrolling parent from taking the gesture away while the chart scrolls;
                // released again on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                render.frame.isInteracting = true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger stops scrolling for the rest of the gesture, since only the next
                // down sets scrolling again.
                scrolling = false
                if (multiTouchAction == MultiTouchAction.HIGHLIGHT) {
                    bounds.start = render.index.valueToIndex(event.getX(0))
                    bounds.end = if (highlightType == HighlightType.MULTI) {
                        render.index.valueToIndex(event.getX(1))
                    } else {
                        -1
                    }
                    dispatchSelection(render)
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // dx is the shift since the last move: with lastX 100 and x 112, dx is 12 and the
                // offset moves 12 further. The shift counts only when onHorizontalOffsetChanged
                // returns true.
                if (scrolling && event.pointerCount == 1) {
                    val dx = event.x - lastX
                    lastX = event.x
                    if (render.onHorizontalOffsetChanged(render.transform.currentOffset() + dx)) {
                        scrolledBy += dx
                        render.updateVisibleRange(false)
                        invalidate()
                    }
                } else if (bounds.isActive) {
                    bounds.start = render.index.valueToIndex(event.getX(0))
                    if (highlightType == HighlightType.MULTI && event.pointerCount > 1) {
                        bounds.end = render.index.valueToIndex(event.getX(1))
                    }
                    dispatchSelection(render)
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrolling = false
                // Shifts of 12 and then -5 are reported as one total of 7, and only when the total
                // is nonzero.
                if (scrolledBy != 0f) {
                    render.scrollListener?.invoke(scrolledBy)
                    scrolledBy = 0f
                }
                render.frame.isInteracting = false
                // The view redraws only when reset returns true.
                if (render.index.reset()) {
                    invalidate()
                }
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Once a render is set, every event is claimed, so the rest of the gesture keeps arriving
        // here.
        return true
    }

    private fun dispatchSelection(render: R) {
        // The range goes out only when a listener is set and the highlight is active.
        if (render.index.listener != null && render.frame.bounds.isActive) {
            render.index.dispatchRange()
        }
    }
}
