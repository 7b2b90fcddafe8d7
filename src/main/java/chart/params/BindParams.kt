package chart.params

import android.graphics.RectF
import chart.transform.TransformHolder

/**
 * What the chart's layers lay out against: the items, the view's [bounds], the [rect] the items
 * are plotted in, the visible edges and the visible values' bounds.
 */
class BindParams<T>(@JvmField val transform: TransformHolder) {
    @JvmField var data: List<T> = emptyList()
    @JvmField val bounds = RectF()
    @JvmField val rect = RectF()
    @JvmField var startRange: IndexRange = IndexRange.EMPTY
    @JvmField var endRange: IndexRange = IndexRange.EMPTY
    @JvmField var valueMin = 0f
    @JvmField var valueMax = 0f
}
