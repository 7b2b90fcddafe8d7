package ru.pellalor.nova.components.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ui.calendarpicker.PickerListener
import ui.calendarpicker.ValuePickerAdapter

/**
 * The design system's wheel picker: columns side by side, each an endless list of values that
 * snaps one value into the middle row. A tap on a value scrolls it there.
 */
class DesignValuePickerField(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), PickerListener {

    /** The columns' adapters, in the order addColumn returned their indexes. */
    val adapters: MutableList<ValuePickerAdapter> = mutableListOf()

    private val columns = mutableListOf<RecyclerView>()
    private val snapHelpers = mutableListOf<LinearSnapHelper>()
    private val rowHeight = (44 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    /** Adds a column showing [values] and returns its index. */
    fun addColumn(values: List<Any>): Int {
        val index = adapters.size
        val adapter = ValuePickerAdapter(index, this).apply {
            this.values.addAll(values)
            infinite = values.isNotEmpty()
        }
        val column = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // One row of padding above and below puts the snapped value in the middle of three.
            setPadding(0, rowHeight, 0, rowHeight)
            clipToPadding = false
            this.adapter = adapter
        }
        val snapHelper = LinearSnapHelper().apply { attachToRecyclerView(column) }
        adapters.add(adapter)
        columns.add(column)
        snapHelpers.add(snapHelper)
        addView(column, LayoutParams(0, rowHeight * 3, 1f))
        scrollToPosition(index, 0, false)
        return index
    }

    /**
     * Puts the value at [position] of [column]'s values in the middle row, near the middle of the
     * endless list so it can be scrolled both ways.
     */
    fun scrollToPosition(column: Int, position: Int, smooth: Boolean) {
        val recycler = columns[column]
        val size = adapters[column].values.size
        if (size == 0) return
        val middle = Int.MAX_VALUE / 2
        val target = middle - middle % size + position
        if (smooth) {
            recycler.smoothScrollToPosition(nearestTarget(recycler, target % size, size))
        } else {
            (recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(target, 0)
        }
    }

    /** The adapter position in [column]'s middle row. */
    fun getCenteredPosition(column: Int): Int {
        val recycler = columns[column]
        val layoutManager = recycler.layoutManager as LinearLayoutManager
        val snapped = snapHelpers[column].findSnapView(layoutManager)
        return if (snapped != null) layoutManager.getPosition(snapped) else layoutManager.findFirstVisibleItemPosition()
    }

    override fun onValueSelected(pickerId: Int, value: Int) {
        scrollToPosition(pickerId, value, true)
    }

    /** The adapter position of value [index] closest to what [recycler] shows now. */
    private fun nearestTarget(recycler: RecyclerView, index: Int, size: Int): Int {
        val current = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0)
        val base = current - current % size
        val candidates = listOf(base - size + index, base + index, base + size + index)
        return candidates.filter { it >= 0 }.minByOrNull { kotlin.math.abs(it - current) } ?: index
    }
}
