/*
 * Delegated-property observer that reports a thematic selection card show once per (position, url)
 * pair. It ignores unchanged values and position -1, and remembers reported pairs in the cell's
 * seen set.
 */
package recommendations.listeners

import inv.feature.recommendations.presentation.cell.ThematicSelectionCarouselCell
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ThematicSelectionObserver(
    initialValue: Pair<Int, String?>,
    private val cell: ThematicSelectionCarouselCell,
) : ObservableProperty<Pair<Int, String?>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Pair<Int, String?>,
        newValue: Pair<Int, String?>
    ) {
        val (_, url) = newValue

        if (newValue == oldValue) return
        if (newValue.first == -1) return
        if (cell.seenUrls.contains(newValue)) return

        // Throws if the url is null while the position is not -1.
        cell.analytics.trackThematicSelectionCardShow(requireNotNull(url))

        cell.seenUrls.add(newValue)
    }
}
