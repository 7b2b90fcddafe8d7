package app.history.binder

import androidx.core.view.isVisible
import app.history.HistoryItemViewState
import ui.binding.item.SwipeMenuItemBinding

/** Binds an operation's description line: shown only when there is one, on one line when the state asks. */
object HistoryItemBinder {

    fun bind(binding: SwipeMenuItemBinding, state: HistoryItemViewState) {
        binding.secondary.text = state.desc?.resolve(binding.secondary.resources)
        binding.secondary.isVisible = state.desc != null
        binding.secondary.isSingleLine = state.isSingleLineDesc
    }
}
