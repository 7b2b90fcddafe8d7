/*
 * Compares list items of any type for DiffUtil: instrument states match by id, and everything else
 * matches by equality.
 */
package chat.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import instrument.view.InstrumentViewState

class ObjectDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // With the same id but changed contents, DiffUtil treats the row as changed rather
            // than removed and inserted.
            oldItem is InstrumentViewState && newItem is InstrumentViewState -> {
                oldItem.id == newItem.id
            }

            else -> {
                oldItem == newItem
            }
        }
    }

    /**
     * The payload is the old item itself, handed to the adapter's partial bind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return oldItem
    }
}
