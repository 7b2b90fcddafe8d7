package ru.pellalor.nova.core.view.viewpager.indicator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Bridges a ViewPager2 to a [ShapePageIndicator]: hands on the page count and current page of
 * the pager's adapter, its scroll position, and its data changes. The pager's adapter is read
 * when needed, so it may be set after this bridge is made.
 */
class PagerIndicatorAdapter(private val viewPager: ViewPager2) {

    private var indicator: ShapePageIndicator? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            observeAdapter(notify = true)
            indicator?.onPageScrolled(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            indicator?.refresh()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            indicator?.notifyDataSetChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            indicator?.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            indicator?.notifyDataSetChanged()
        }
    }

    // The pager lays itself out again when its adapter is set, so a later adapter is seen here.
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (viewPager.adapter !== observedAdapter) viewPager.post { observeAdapter(notify = true) }
    }

    fun currentPage(): Int = viewPager.currentItem

    fun itemCount(): Int {
        observeAdapter(notify = false)
        return viewPager.adapter?.itemCount ?: 0
    }

    fun attach(indicator: ShapePageIndicator) {
        detach()
        this.indicator = indicator
        viewPager.registerOnPageChangeCallback(pageCallback)
        viewPager.addOnLayoutChangeListener(layoutListener)
        observeAdapter(notify = false)
    }

    fun detach() {
        if (indicator != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback)
            viewPager.removeOnLayoutChangeListener(layoutListener)
            indicator = null
        }
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = null
    }

    /**
     * Follows the pager's adapter when it was set or replaced after the bridge was made; with
     * notify, the indicator rebuilds its dots for the new adapter.
     */
    private fun observeAdapter(notify: Boolean) {
        val adapter = viewPager.adapter
        if (indicator == null || adapter === observedAdapter) return
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        adapter?.registerAdapterDataObserver(dataObserver)
        observedAdapter = adapter
        if (notify) indicator?.notifyDataSetChanged()
    }
}
