/*
 * Shows a list of cells as one row. The layout's root view is itself a RecyclerView, used as both
 * root and list of the binding, and each bind puts the given CellAdapter into that list and adds a
 * carousel decoration once.
 */
package inv.feature.infoservice.welvelio.coreui.model.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import ui.binding4.RecyclerBinding
import decoration.CarouselItemDecoration
import inv.requkler.CellAdapter
import ru.melrano.investor.R

class MarketWelveLioCarouselCell(
    private val items: CellAdapter,
) : BindableItem<RecyclerBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.market_invest_idea_carousel_cell

    override fun createBinding(view: View): RecyclerBinding {
        if (view == null) throw NullPointerException("rootView")
        val list = view as RecyclerView
        return RecyclerBinding(
            list,
            list
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        // Any two carousel cells count as the same item, since only the class is compared and the
        // adapter is not.
        return this === other || javaClass == other.javaClass
    }

    override fun bind2(viewBinding: RecyclerBinding, position: Int) = with(viewBinding.secondaryList) {
        // With false, views already in the list are kept rather than removed and recycled when the
        // adapter is swapped.
        swapAdapter(items, false)
        // Without this guard each rebind would add one more CarouselItemDecoration to the same
        // list.
        if (itemDecorationCount == 0)
            addItemDecoration(CarouselItemDecoration())
        Unit
    }

}
