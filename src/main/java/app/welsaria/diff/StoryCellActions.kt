package app.welsaria.diff

import android.view.View
import app.history.LoadingViewState
import app.recycler.BaseViewHolder

/** The error row of the operations history list: a tap on it runs the list's action (a retry). */
class StoryCellActions(
    view: View,
    @JvmField val onClick: () -> Unit,
) : BaseViewHolder<LoadingViewState>(view) {

    init {
        view.setOnClickListener { onClick() }
    }

    override fun bindItem(item: LoadingViewState) {
        itemView.isClickable = true
    }
}
