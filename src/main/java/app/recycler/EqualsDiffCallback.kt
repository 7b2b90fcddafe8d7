/*
 * Uses equals for both item identity and contents, so a row whose data changes is treated as
 * removed and reinserted.
 */
package app.recycler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

internal open class EqualsDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    final override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    final override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
