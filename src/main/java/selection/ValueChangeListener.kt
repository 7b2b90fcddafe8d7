package selection

/**
 * Reports the chart's touched range to [onChange], once per change: the last reported ends are
 * kept, and -1 means nothing was reported since the selection was cleared.
 */
open class ValueChangeListener(private val onChange: (start: Int, end: Int) -> Unit) {
    @JvmField var lastStart = -1
    @JvmField var lastEnd = -1

    fun onRangeChanged(start: Int, end: Int) {
        if (start == lastStart && end == lastEnd) {
            return
        }
        lastStart = start
        lastEnd = end
        onChange(start, end)
    }
}
