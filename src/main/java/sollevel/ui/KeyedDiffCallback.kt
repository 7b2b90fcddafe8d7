/*
 * Diffs RecyclerView items by id for InstrumentViewState and by equality otherwise. It hands the
 * new item to rebinds as the payload.
 */
package sollevel.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import instrument.view.InstrumentViewState

internal class KeyedDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is InstrumentViewState && newItem is InstrumentViewState) {
            // Matching ids keep the row in place, so the content check alone decides whether to
            // rebind.
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any = newItem
}
