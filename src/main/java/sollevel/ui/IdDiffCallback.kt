/*
 * Diffs RecyclerView items by parameter type for ParameterViewState and by equality otherwise. It
 * passes the whole new item as the change payload.
 */
package sollevel.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.selection.disclaimer.ParameterViewState

internal class IdDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ParameterViewState
            && newItem is ParameterViewState
        ) {
            // Two states with equal parameterType count as the same row even when their contents
            // differ.
            oldItem.parameterType == newItem.parameterType
        } else {
            oldItem == newItem
        }
    }

    /**
     * Returning newItem lets a partial rebind read the updated item directly.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any = newItem
}
