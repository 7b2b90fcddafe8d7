package app.history.binder

import androidx.core.view.isVisible
import app.clicks2.ResourceText
import app.history.HistoryItemViewState
import ui.binding.item.SwipeMenuItemBinding

/**
 * Binds the description line of a history row.
 */
object HistoryItemBinder {

    /** Hidden when the state has no description; kept to one line when the state asks for it. */
    fun bind(binding: SwipeMenuItemBinding, state: HistoryItemViewState) {
        val desc = state.desc
        binding.secondary.isVisible = desc != null
        binding.secondary.text = desc?.let { ResourceText.TextResolver.resolve(it, binding.root.resources) }
        binding.secondary.maxLines = if (state.isSingleLineDesc) 1 else Int.MAX_VALUE
    }
}
