package chartlistener

import overviewchart.ChartScrollListener

/**
 * What the chart's render calls after a sideways scroll, with the distance scrolled in pixels;
 * passes it on to the screen's listener.
 */
class ScrollListenerAdapter(private val listener: ChartScrollListener) : (Float) -> Unit {
    override fun invoke(distance: Float) {
        listener.onScrolled(distance)
    }
}
