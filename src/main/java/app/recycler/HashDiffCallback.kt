/*
 * Items with equal hash codes count as the same item and equals decides contents, so an unchanged
 * hash with changed data rebinds in place.
 */
package app.recycler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

internal open class HashDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    final override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    @SuppressLint("DiffUtilEquals")
    final override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
