package filterbase

import androidx.annotation.StringRes
import app.coroutines.DispatcherProvider
import app.repository.SetResultRepository
import selection.MultipleSelectionViewModel

/**
 * A market filter with several choices (currencies, sectors, countries, bond, issuer and coupon
 * types): the selection dialog's view model and its item listener at once. The title and each
 * option's label come from the concrete filter.
 */
abstract class FilterItem<T>(
    source: SetResultRepository<T>,
    dispatcherProvider: DispatcherProvider,
) : MultipleSelectionViewModel<T>(source, dispatcherProvider) {

    @StringRes
    abstract fun getTitleRes(): Int

    abstract fun toLabel(value: T): String?

    override val title: Int
        get() = getTitleRes()

    override fun getLabel(item: T): String? = toLabel(item)
}
