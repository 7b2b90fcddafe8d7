/*
 * Holds the cell container and the host's OrderViewModel for the order notification section.
 * isInitialized reports whether the delegate is currently attached to its host.
 */
package inv.feature.melmero.impl.presentation.sections.ordernotification

import app.cells.CellContainer
import inv.feature.melmero.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.ui.hostViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

internal class OrderNotificationFragmentDelegate(host: CompositeHost, @JvmField val cellAdapter: CellContainer) :
    CompositeFragmentDelegate(host) {

    /**
     * filterNotNull drops the StateFlow's initial null, so collectors of this flow only ever
     * receive non-null values.
     */
    private val ordersFlow = MutableStateFlow<Any?>(null).filterNotNull()
    @JvmField val viewModel = hostViewModel<OrderViewModel>()

    /** Whether the section's renderer has attached this delegate to its host yet. */
    fun isInitialized(): Boolean = isAttached
}
