/*
 * Shows one selection group as a card with a title, a list of instruments and a show-more button.
 * The instrument list is the HeaderedItemList passed in, wrapped by innerAdapter, and bind2 fills
 * it only while its tail is empty. Promo groups get stock cells and instrument groups get bond
 * cells. Clicks on those cells go to onInstrumentShown along with the share of the cell that is
 * visible, and the button passes the whole group to onClick.
 */
package inv.feature.recommendations.presentation.cell

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.cells.ClickListener
import androidx.appcompat.content.res.AppCompatResources
import app.cells.HeaderedItemList
import app.clicks2.ClickListeners
import com.google.android.material.card.MaterialCardView
import ui.binding6.SelectionBinding
import app.ui.decor.DividerItemDecoration
import inv.requkler.CellAdapter
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.sollevel.CarouselItem
import app.sollevel.SelectionGroup
import androidx.viewbinding.ViewBinding
import kotlin.Unit

class RegularSelectionCell(
    private val onClick: (SelectionGroup) -> Unit,
    private val onInstrumentShown: (CarouselItem, Int) -> Unit,
    val item: SelectionGroup,
    private val adapter: HeaderedItemList,
) : BindableItem<ViewBinding>(0) {
    override fun getLayoutRes() = R.layout.regular_selections_cell

    private val innerAdapter = CellAdapter().apply {
        addSection(adapter)
        clickListener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                // Percentage of the item's width that is visible on screen
                val rect = Rect()
                // For example, a 200 px wide view whose visible rect is 150 px wide gives 75; a
                // null view or one with no visible part gives 0.
                val screenVisibility =
                    if (view != null && view.getGlobalVisibleRect(rect)) {
                        (rect.width().toDouble() / view.width * 100).toInt()
                    } else 0
                // A clicked cell of any other type is ignored.
                when (item) {
                    is RegularSelectionStockCell ->
                        onInstrumentShown(item.item, screenVisibility)

                    is RegularSelectionBondCell ->
                        onInstrumentShown(item.bondItem, screenVisibility)
                }
            }
        }

    }

    override fun createBinding(view: View): ViewBinding {
        val cardView = view as MaterialCardView
        // missingId moves forward before each lookup, so the exception names the first view that
        // was not found.
        var missingId = R.id.instruments
        val instruments = ViewBindings.findChildViewById(view, R.id.instruments) as RecyclerView?
        if (instruments != null) {
            missingId = R.id.show_more_button
            val showMoreButton = ViewBindings.findChildViewById(view, R.id.show_more_button) as TextView?
            if (showMoreButton != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    return SelectionBinding(cardView, instruments, showMoreButton, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val f = viewBinding as SelectionBinding
        f.title.text = item.title
        f.instruments.adapter = innerAdapter
        f.instruments.also {
            // Only the first bind of this view adds the divider; later binds reuse it.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(
                    DividerItemDecoration(
                        AppCompatResources.getDrawable(
                            getContext2(),
                            R.drawable.divider_regular_selection_instrument_list,
                        )
                    )
                )
            }
            // Because the list is filled only while its tail is empty, later binds keep the cells
            // already in it. A group that is neither a promo group nor an instrument group leaves
            // the list empty.
            if (adapter.isTailEmpty && item is SelectionGroup.PromoGroup) {
                adapter.replaceWithDiff(
                    item.items.map {
                        RegularSelectionStockCell(it)
                    },
                    true
                )
            }
            else if (adapter.isTailEmpty && item is SelectionGroup.InstrumentGroup) {
                adapter.replaceWithDiff(
                    item.items.map {
                        RegularSelectionBondCell(it)
                    },
                    true
                )
            }
        }

        (item.columns.toInt().let { if (it > 0) it else null })?.let {
            // A column count above 0 is formatted into the show-more title, so 5 yields the title
            // with 5 in it. Zero or a negative count falls back to the plain title. The elvis
            // branch runs only in that case, because the let block yields Unit and not null.
            f.showMoreButton.text =
                f.showMoreButton.context.getString(R.string.regular_selection_show_more_title, it)
        } ?:
            f.showMoreButton.setText(
                f.showMoreButton.context.getString(R.string.regular_selection_show_selection_title)
            )

        // Throttling keeps rapid taps from calling onClick over and over for this group.
        ClickListeners.setThrottledClickListener({ onClick(item) }, f.showMoreButton)
    }
}
