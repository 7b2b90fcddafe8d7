/*
 * Tells DiffUtil that two items are the same entry when their ids match, and unchanged only when
 * equals holds.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.ipo.state.Identified

class ItemDiffCallback<T : Identified> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
