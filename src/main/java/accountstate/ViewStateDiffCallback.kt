/*
 * Tells RecyclerView's DiffUtil how to compare account list items.
 */
package accountstate

import androidx.recyclerview.widget.DiffUtil

internal class ViewStateDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    /**
     * Uses data class equality, so any changed field counts as changed content.
     */
    override fun areContentsTheSame(item1: ListItem, item2: ListItem): Boolean {
        return item1 == item2
    }

    override fun areItemsTheSame(item1: ListItem, item2: ListItem): Boolean {
        return stableKey(item1) == stableKey(item2)
    }

    companion object {
        /**
         * An active row and an inactive row with the same number count as one item, while
         * placeholders are keyed by class name plus desc.
         */
        private fun stableKey(item: ListItem): String {
            return when (item) {
                is ActiveAccountViewState -> item.number
                is InactiveAccountViewState -> item.activeState.number
                is FinalPlaceholderViewState -> FinalPlaceholderViewState::class.qualifiedName + item.desc
            }
        }
    }
}
