/*
 * Delegated-property observer for a (position, selection group) pair. On each real change it sends
 * a card-show analytics event if the cell's formatter enables it. It then records the pair in the
 * cell's seen keys.
 */
package recommendations.listeners

import app.sollevel.SelectionGroup
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.recommendations.presentation.cell.RegularSelectionCarouselCell
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RegularSelectionObserver(
    initialValue: Pair<Int, SelectionGroup?>,
    private val cell: RegularSelectionCarouselCell,
) : ObservableProperty<Pair<Int, SelectionGroup?>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Pair<Int, SelectionGroup?>,
        newValue: Pair<Int, SelectionGroup?>
    ) {
        if (newValue == oldValue) return

        val (_, group) = newValue

        // When analytics is on, the group, its name and its main type must all be non-null, or
        // requireNotNull throws. The type value is uppercased before tracking.
        if (cell.formatter.isSelectionAnalyticsEnabled()) {
            val name = requireNotNull(group?.name)
            val type = requireNotNull(group?.mainType).value.uppercase()
            val checkedGroup = requireNotNull(group)
            // Only bond selections carry a tag
            val tag = checkedGroup.takeIf { SolleVelContentType.BONDS.matches(it.mainType) }?.title

            cell.iconLoader.trackSelectionCardShowWithMaturity(
                name,
                type,
                tag
            )
        }

        // Recorded even when analytics is off. The key includes the position, so the same group at
        // another position counts as a separate key.
        cell.seenKeys.add(newValue)
    }


}
