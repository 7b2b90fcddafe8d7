package historyui

import android.view.View
import android.view.ViewGroup
import app.history.HistoryGroupHeaderViewState
import app.recycler.BaseViewHolder
import ui.binding.item.DividerTitleBinding

/** A date header of the operations history list: its title, with the top margin the state gives. */
class HistoryGroupHeaderViewHolder(view: View) : BaseViewHolder<HistoryGroupHeaderViewState>(view) {

    private val binding = DividerTitleBinding.bind(view)

    override fun bindItem(item: HistoryGroupHeaderViewState) {
        binding.title.text = item.title
        val lp = binding.title.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, context.resources.getDimensionPixelSize(item.marginTop), lp.rightMargin, lp.bottomMargin)
        binding.title.layoutParams = lp
    }
}
