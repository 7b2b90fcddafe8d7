/*
 * Tells DiffUtil how to match history rows. Group headers match by title and item rows compare
 * contents by operation id; all other rows use equality.
 */
package app.welsaria.diff

import androidx.recyclerview.widget.DiffUtil
import app.history.ErrorViewState
import app.history.HistoryGroupHeaderViewState
import app.history.HistoryItem
import app.history.HistoryItemViewState

class ViewStateDiffCallback : DiffUtil.ItemCallback<HistoryItem>() {
    override fun areItemsTheSame(
        oldItem: HistoryItem,
        newItem: HistoryItem
    ): Boolean {
        return when {
            oldItem is HistoryGroupHeaderViewState && newItem is HistoryGroupHeaderViewState ->
                oldItem.title == newItem.title

            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
        return when {
            // Error rows always report changed contents, so they are rebound on every diff.
            oldItem is ErrorViewState && newItem is ErrorViewState -> false

            // Only operationId is compared, so other changed fields on a same-id item do not cause
            // a rebind.
            oldItem is HistoryItemViewState && newItem is HistoryItemViewState ->
                oldItem.operationId == newItem.operationId

            oldItem is HistoryGroupHeaderViewState && newItem is HistoryGroupHeaderViewState ->
                oldItem.title == newItem.title

            else -> oldItem == newItem
        }
    }
}
