/*
 * Delegated-property observer that reports a what-to-buy card show once per (position, url) pair.
 * It skips unchanged values, position -1 and pairs already in the cell's seen set.
 */
package recommendations.listeners

import inv.feature.recommendations.presentation.cell.WhatToBuyCarouselCell
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class WhatToBuyObserver(
    initialValue: Pair<Int, String?>,
    private val cell: WhatToBuyCarouselCell,
) : ObservableProperty<Pair<Int, String?>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Pair<Int, String?>,
        newValue: Pair<Int, String?>
    ) {
        val (_, urlPage) = newValue

        if (newValue == oldValue) return
        if (newValue.first == -1) return
        if (cell.seenUrls.contains(newValue)) return

        // A null url at a real position makes requireNotNull throw. The second tracking argument
        // is always null here.
        cell.analytics.trackSelectionCardShowPair(requireNotNull(urlPage), null)
        cell.seenUrls.add(newValue)
    }
}
