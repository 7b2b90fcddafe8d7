package app.history.filter.base

import androidx.annotation.StringRes
import app.coroutines.DispatcherProvider
import app.repository.SetResultRepository
import selection.MultipleSelectionViewModel

/**
 * One filter of the operations history: a multiple choice over the values its repository lists,
 * with the chosen values as the selection. Subclasses give the title and each value's label.
 */
abstract class FilterItem<T>(
    source: SetResultRepository<T>,
    dispatcherProvider: DispatcherProvider,
) : MultipleSelectionViewModel<T>(source, dispatcherProvider) {

    @StringRes
    abstract fun getTitleResId(): Int

    abstract fun toText(value: T): String?

    override val title: Int
        get() = getTitleResId()

    override val noSelection: Set<out T> = emptySet()

    override fun isSelected(item: T, by: Set<out T>): Boolean = item in by

    override fun getLabel(item: T): String? = toText(item)

    override fun count(): Int = selection.size
}
