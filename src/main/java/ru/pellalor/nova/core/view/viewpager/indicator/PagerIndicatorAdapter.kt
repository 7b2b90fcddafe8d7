package ru.pellalor.nova.core.view.viewpager.indicator

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Bridges a ViewPager2, or a horizontal RecyclerView paged one item at a time, to a
 * [ShapePageIndicator]: hands on the page count and current page of the pager's adapter, its
 * scroll position, and its data changes. The pager's adapter is read when needed, so it may be
 * set after this bridge is made.
 */
class PagerIndicatorAdapter private constructor(
    private val viewPager: ViewPager2?,
    private val recyclerView: RecyclerView?,
) {

    constructor(viewPager: ViewPager2) : this(viewPager, null)

    constructor(recyclerView: RecyclerView) : this(null, recyclerView)

    private val pagerView: View get() = viewPager ?: recyclerView!!

    private val pagerAdapter: RecyclerView.Adapter<*>? get() = viewPager?.adapter ?: recyclerView?.adapter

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

    // The RecyclerView's page is its first visible item; the offset is how far that item has left.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            observeAdapter(notify = true)
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val position = layoutManager.findFirstVisibleItemPosition()
            val view = layoutManager.findViewByPosition(position) ?: return
            val offset = if (view.width > 0) -view.left.toFloat() / view.width else 0f
            indicator?.onPageScrolled(position, offset.coerceIn(0f, 1f))
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) indicator?.refresh()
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
        if (pagerAdapter !== observedAdapter) pagerView.post { observeAdapter(notify = true) }
    }

    fun currentPage(): Int {
        if (viewPager != null) return viewPager.currentItem
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return 0
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION } ?: layoutManager.findFirstVisibleItemPosition()
        return position.coerceAtLeast(0)
    }

    fun itemCount(): Int {
        observeAdapter(notify = false)
        return pagerAdapter?.itemCount ?: 0
    }

    fun attach(indicator: ShapePageIndicator) {
        detach()
        this.indicator = indicator
        viewPager?.registerOnPageChangeCallback(pageCallback)
        recyclerView?.addOnScrollListener(scrollListener)
        pagerView.addOnLayoutChangeListener(layoutListener)
        observeAdapter(notify = false)
    }

    fun detach() {
        if (indicator != null) {
            viewPager?.unregisterOnPageChangeCallback(pageCallback)
            recyclerView?.removeOnScrollListener(scrollListener)
            pagerView.removeOnLayoutChangeListener(layoutListener)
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
        val adapter = pagerAdapter
        if (indicator == null || adapter === observedAdapter) return
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        adapter?.registerAdapterDataObserver(dataObserver)
        observedAdapter = adapter
        if (notify) indicator?.notifyDataSetChanged()
    }
}
