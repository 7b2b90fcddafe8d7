/*
 * Shows a fixed number of placeholder rows while paging is loading or has failed, and none
 * otherwise. Setting loadState tells RecyclerView to insert, remove or change all rows when the
 * placeholder state starts, ends or persists; a move between two non-placeholder states notifies
 * nothing. Rows are inflated from the subclass's PlaceholderItem height and need no binding.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.LoadState

internal abstract class StatefulAdapter<VH : RecyclerView.ViewHolder>(
    private val itemCount: Int
) : RecyclerView.Adapter<VH>() {

    /** The paging load state the rows follow; see the setter. */
    var loadState: LoadState = LoadState.NotLoading(false)
        set(newLoadState) {
            // Placeholder rows exist in Loading and Error; going from Error to Loading, for
            // example, keeps itemCount rows and only refreshes them.
            if (field != newLoadState) {
                val hadPlaceholder = field is LoadState.Loading || field is LoadState.Error
                val shouldHavePlaceholder = newLoadState is LoadState.Loading || newLoadState is LoadState.Error
                when {
                    hadPlaceholder && !shouldHavePlaceholder -> notifyItemRangeRemoved(0, itemCount)
                    shouldHavePlaceholder && !hadPlaceholder -> notifyItemRangeInserted(0, itemCount)
                    hadPlaceholder && shouldHavePlaceholder -> notifyItemRangeChanged(0, itemCount)
                }
                field = newLoadState
            }
        }

    final override fun onBindViewHolder(holder: VH, i: Int) = Unit

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VH {
        // This cast requires the subclass to be a PlaceholderItem. Its height value is inflated
        // as a layout resource.
        val height = (this as PlaceholderItem).height
        return PlaceholderItem.PlaceholderViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(height, viewGroup, false)
        ) as VH
    }

    final override fun getItemCount(): Int =
        if (loadState is LoadState.Loading || loadState is LoadState.Error) itemCount else 0

    /**
     * A single view type suffices because every row is a placeholder.
     */
    final override fun getItemViewType(i: Int): Int = 0
}
