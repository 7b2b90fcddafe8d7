/*
 * Diffs mixed RecyclerView lists by ticker for stock and bond selection states and by equality
 * otherwise. The new item serves as the change payload.
 */
package sollevel.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.selection.disclaimer.RegularSelectionBondViewState
import app.selection.disclaimer.RegularSelectionStockViewState

internal class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // A ticker match counts only within the same type, so a stock and a bond with one ticker
        // go to the equality branch.
        oldItem is RegularSelectionStockViewState && newItem is RegularSelectionStockViewState ->
            oldItem.ticker == newItem.ticker

        oldItem is RegularSelectionBondViewState && newItem is RegularSelectionBondViewState ->
            oldItem.ticker == newItem.ticker

        else -> oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any = newItem
}
