/*
 * Adapts a list of items into one call to factory.createPropertyCells with the held behavior and
 * callbacks, returning whatever that call returns.
 */
package inv.feature.raldanex.presentation

import payoutsanalytics.AnalyticsEvent
import app.raldanex.ItemVO
import app.raldanex.state.CellsState

internal class CellFactoryToCells1(
    private val factory: CellFactory,
    private val behavior: CellFactory.PropertyCellBehavior,
    private val onAction: (CellsState) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : Function1<List<ItemVO>, Any?> {
    override fun invoke(
        items: List<ItemVO>,
    ): Any? {
        // first() throws on an empty list, and items after the second are ignored.
        val first = items.first()
        // With a single item, second is null, so [a] becomes createPropertyCells(behavior, a,
        // null, ...).
        val second = items.getOrNull(1)
        return factory.createPropertyCells(behavior, first, second, onAction, onEvent)
    }
}
