package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * How far the list has been scrolled down, in percent of what it can scroll: 0 at the top, 100 at
 * the bottom, and 100 when everything fits on screen.
 */
fun RecyclerView.scrollProgressPercent(): Int {
    val scrollable = computeVerticalScrollRange() - computeVerticalScrollExtent()
    if (scrollable <= 0) return 100
    return (computeVerticalScrollOffset() * 100L / scrollable).toInt()
}
