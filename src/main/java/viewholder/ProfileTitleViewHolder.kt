package viewholder

import android.view.View
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.welsaria.viewstate.TestingViewState
import ru.melrano.investor.R

/**
 * The head of the list of tests: its title and the link to the law on qualified investors. The
 * link names no address of its own, so a click hands on an empty one and the screen opens the
 * link from its settings.
 */
class ProfileTitleViewHolder(
    view: View,
    private val onActionClick: (deeplink: String) -> Unit,
) : BaseViewHolder<TestingViewState>(view) {

    private val link: TextView = view.findViewById<TextView>(R.id.tv_description)!!

    override fun bindItem(item: TestingViewState) {
        link.setOnClickListener { onActionClick("") }
    }
}
