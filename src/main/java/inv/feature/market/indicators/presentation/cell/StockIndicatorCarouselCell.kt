/*
 * Shows the whole market indicator carousel as one item in the outer list, with a RecyclerView as
 * its root view. The shared inner CellAdapter is attached to it once, when the binding is created.
 * Binding does nothing, because the inner adapter receives its own updates.
 */
package inv.feature.market.indicators.presentation.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import ui.binding5.RecyclerViewBinding
import inv.requkler.CellAdapter
import ru.melrano.investor.R

/**
 * Ячейка-контейнер для карусели индикаторов рынка.
 *
 * Содержит RecyclerView ([adapter]) с ячейками индикаторов.
 *
 * @property adapter адаптер внутренней карусели
 */
class StockIndicatorCarouselCell(private val adapter: CellAdapter) : BindableItem<RecyclerViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.stock_indicator_carousel_cell

    /**
     * The root view must itself be a RecyclerView or the cast throws ClassCastException; the same
     * view is passed as both arguments of the binding.
     */
    override fun createBinding(rootView: View): RecyclerViewBinding {
        val recyclerView = rootView as RecyclerView
        val binding = RecyclerViewBinding(recyclerView, recyclerView)
        recyclerView.adapter = adapter
        return binding
    }

    /**
     * Identity depends only on the class, so a newly built carousel cell counts as the same item
     * whatever adapter it holds.
     */
    override fun isSameItem(item: BindableItem<*>): Boolean {
        if (this === item) return true
        if (javaClass != item.javaClass) return false
        return true
    }

    /**
     * Nothing is bound here; the content comes from updates to the inner adapter.
     */
    override fun bind2(viewBinding: RecyclerViewBinding, position: Int) = Unit
}
