package filterbase

import app.coroutines.DispatcherProvider
import app.repository.ListResultRepository
import selection.SingleSelectionViewModel

/**
 * A market filter with one optional choice (the maturity period): no choice is null.
 */
abstract class PeriodFilterItem<T>(
    source: ListResultRepository<T>,
    dispatcherProvider: DispatcherProvider,
) : SingleSelectionViewModel<T>(source, dispatcherProvider) {

    @Suppress("UNCHECKED_CAST")
    override val noSelection: T
        get() = null as T
}
