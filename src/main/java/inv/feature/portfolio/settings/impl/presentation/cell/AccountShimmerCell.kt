/*
 * A static placeholder row shown in place of an account cell. Nothing is bound, and any two
 * shimmer cells count as the same item, so swapping one placeholder for another is not treated as
 * a change.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.portfolio.binding.ShimmerPlaceholderBinding
import ru.melrano.investor.R

/**
 * Ячейка-плейсхолдер для счета.
 */
class AccountShimmerCell : BindableItem<ViewBinding>(0) {

    override fun isSameItem(other: BindableItem<*>): Boolean =
        when (other) {
            this -> true
            is AccountShimmerCell -> true
            else -> false
        }

    override fun createBinding(view: View): ViewBinding {
        return ShimmerPlaceholderBinding.bind(view)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
    }

    override fun getLayoutRes(): Int = layoutId

    val layoutId: Int
        get() = R.layout.account_shimmer_item
}
