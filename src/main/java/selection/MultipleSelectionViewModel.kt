package selection

import app.coroutines.DispatcherProvider
import app.repository.SetResultRepository
import inv.feature.filtering.presentation.SelectionViewModel

/**
 * A multiple choice over the values its repository lists, with the set of chosen values as the
 * selection; the empty set stands for no choice.
 */
abstract class MultipleSelectionViewModel<T>(
    source: SetResultRepository<T>,
    dispatcherProvider: DispatcherProvider,
) : SelectionViewModel<T, Set<out T>>(source, dispatcherProvider) {

    override val noSelection: Set<out T> = emptySet()

    override fun isSelected(item: T, by: Set<out T>): Boolean = item in by

    override fun count(): Int = selection.size
}
