/*
 * Shows a horizontal list of daily reviews inside one outer cell. The constructor turns each
 * review into a DailyReviewItemCell once, and a single CellAdapter holding them is kept for the
 * cell's lifetime. createBinding finds the RecyclerView in the inflated layout. bind2 pushes the
 * prebuilt item cells into the adapter, swaps that adapter into the RecyclerView, and adds
 * page-by-page snapping only when there is more than one review.
 */
package inv.feature.market.main.composite.presentation.cell.dailyreview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.cells.BindableItem
import databinding.DailyReviewBinding
import inv.requkler.CellAdapter
import app.cms.DailyReviewVO
import ru.melrano.investor.R
import views.ViewFinder
import androidx.viewbinding.ViewBindings

internal class DailyReviewCell(
    reviews: List<DailyReviewVO>,
    private val useRawLabel: Boolean
) : BindableItem<DailyReviewBinding>() {

    override fun getLayoutRes(): Int = R.layout.market_daily_review_cell

    val reviews: List<DailyReviewVO> = reviews

    /**
     * One snap helper is kept per cell, and attaching it to a new RecyclerView releases any view
     * it was attached to before.
     */
    private val itemDecoration = PagerSnapHelper()

    /**
     * Built once from the constructor list, so the item cells stay the same when bind2 runs again.
     */
    private val cells: List<DailyReviewItemCell> =
        reviews.map {
            DailyReviewItemCell(
                it,
                useRawLabel
            )
        }

    private val adapter: CellAdapter =
        CellAdapter().apply {
            addDecorator { event ->
                when (event) {
                    else -> {
                    }
                }
            }
        }

    override fun createBinding(view: View): DailyReviewBinding {
        // Throws NullPointerException naming the id when the RecyclerView is absent. A root that
        // is not a ConstraintLayout fails the cast with ClassCastException instead.
        val container = ViewBindings.findChildViewById(view, R.id.daily_review_container) as RecyclerView?
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.daily_review_container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DailyReviewBinding(view as ConstraintLayout, container)
    }

    override fun bind2(viewHolder: DailyReviewBinding, position: Int) {
        // swapAdapter with true removes and recycles the views the RecyclerView already held, so
        // rows from a previous adapter are not reused.
        viewHolder.container.swapAdapter(adapter.apply {
            updateSections(cells, true)
        }, true)
        // A snap helper left from an earlier bind of this view is detached first.
        (viewHolder.container.onFlingListener as? PagerSnapHelper)?.attachToRecyclerView(null)
        // A RecyclerView accepts only one fling listener, and attaching while one is set throws
        // IllegalStateException, which is why the detach comes first. With zero or one review, no
        // helper stays attached.
        if (reviews.size > 1) itemDecoration.attachToRecyclerView(viewHolder.container)
    }
}
