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

    /** What the screen hands the layers by key: the locale, currency, price scale and such. */
    private val extras = HashMap<String, Any?>()

    fun getParam(key: String): Any? = extras[key]

    /** Throws when the screen has not handed [key] in. */
    fun requireParam(key: String): Any = requireNotNull(extras[key]) { "No chart parameter $key" }

    fun putParam(key: String, value: Any?) {
        extras[key] = value
    }

    // The names the renderers and the screen call these by: value first, then key.
    fun get(key: String): Any? = extras[key]

    fun put(value: Any?, key: String) {
        extras[key] = value
    }
}
