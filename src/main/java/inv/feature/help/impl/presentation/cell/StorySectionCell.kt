/*
 * Nests a horizontal list inside a row of the outer list and keeps that inner list's scroll
 * position across view recycling. createBinding runs once per holder. It gives the inner
 * RecyclerView the shared CellAdapter, a click listener bound to this cell and holder, a spacing
 * decoration and lifecycle-scoped scroll callbacks. When the row is recycled, its layout manager
 * state goes out through onStateSaved. bind2 restores only the scrollState passed to the
 * constructor, so a saved position returns only if the caller builds a new cell with it.
 */
package inv.feature.help.impl.presentation.cell

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DualRecyclerHolder
import app.cells.BindableItem
import app.ui.decoration2.SpacingItemDecoration
import inv.requkler.CellAdapter
import inv.requkler.scroll.enableScrollCallbacks
import ru.melrano.investor.R
import help.story.StorySectionClickListener
import app.scroll3.CompletelyVisibleRangeTracker

internal class StorySectionCell(
    private val lifecycleOwner: LifecycleOwner,
    private val adapter: CellAdapter,
    private val scrollState: Parcelable?,
    @JvmField internal val onStateSaved: ((Parcelable?) -> Unit)?
) : BindableItem<DualRecyclerHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.help_carousel_cell

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View) = DualRecyclerHolder(view as RecyclerView, view).apply {
        adapter.clickListener = StorySectionClickListener(
            this@StorySectionCell,
            this
        )

        secondList.adapter = adapter

        secondList.addItemDecoration(SpacingItemDecoration())

        var tracker = CompletelyVisibleRangeTracker()
        secondList.enableScrollCallbacks(lifecycleOwner, tracker)
    }

    /**
     * Two cells are the same item only when they have the exact same class and equal lifecycle
     * owners and adapters, compared with equals. Text-like content plays no part in the
     * comparison.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = when {
        this === other -> true
        StorySectionCell::class.java != other.javaClass -> false
        lifecycleOwner != (other as StorySectionCell).lifecycleOwner -> false
        adapter != other.adapter -> false
        else -> true
    }

    override fun onViewRecycled(holder: DualRecyclerHolder) {
        holder.apply {
            // Runs before the holder is reused, while its layout manager still holds this row's
            // scroll position; a null layout manager passes null to the callback.
            onStateSaved?.invoke(
                holder.secondList.layoutManager?.onSaveInstanceState()
            )
        }
    }

    override fun bind2(holder: DualRecyclerHolder, position: Int) {
        holder.apply {
            scrollState?.let {
                holder.secondList.layoutManager?.onRestoreInstanceState(it)
            }
        }
    }
}
