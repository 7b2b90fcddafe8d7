package selection

import androidx.annotation.StringRes
import app.coroutines.DispatcherProvider
import app.repository.ResultRepository
import inv.feature.filtering.presentation.SelectionViewModel

/**
 * A single choice over the values its repository lists, with the chosen value as the selection.
 * Subclasses give the title, each value's label and the value that stands for no choice.
 */
abstract class SingleSelectionViewModel<T>(
    source: ResultRepository<T, T>,
    dispatcherProvider: DispatcherProvider,
) : SelectionViewModel<T, T>(source, dispatcherProvider) {

    @StringRes
    abstract fun getTitleRes(): Int

    abstract fun toLabel(value: T): String?

    override val title: Int
        get() = getTitleRes()

    override fun isSelected(item: T, by: T): Boolean = item == by

    override fun getLabel(item: T): String? = toLabel(item)

    override fun count(): Int = if (selection == noSelection) 0 else 1
}
