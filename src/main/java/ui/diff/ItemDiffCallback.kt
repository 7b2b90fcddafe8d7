/*
 * Tells DiffUtil that two instrument view states are the same item when their ids match, and
 * unchanged when they are equal.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import instrument.view.InstrumentViewState

internal class ItemDiffCallback : DiffUtil.ItemCallback<InstrumentViewState>() {

    override fun areItemsTheSame(
        oldItem: InstrumentViewState,
        newItem: InstrumentViewState
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: InstrumentViewState,
        newItem: InstrumentViewState
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Returning the whole new state lets a bind with payloads read it directly instead of doing a
     * full rebind.
     */
    override fun getChangePayload(
        oldItem: InstrumentViewState,
        newItem: InstrumentViewState
    ): Any = newItem
}
