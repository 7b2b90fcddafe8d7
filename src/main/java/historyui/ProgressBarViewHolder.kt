package historyui

import android.view.View
import app.history.SuccessViewState
import app.recycler.BaseViewHolder

/** The progress row at the end of the operations history list while the next page loads. */
class ProgressBarViewHolder(view: View) : BaseViewHolder<SuccessViewState>(view) {

    override fun bindItem(item: SuccessViewState) {
        itemView.visibility = View.VISIBLE
    }
}
