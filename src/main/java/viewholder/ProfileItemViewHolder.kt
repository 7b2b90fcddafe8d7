package viewholder

import android.view.View
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.welsaria.viewstate.WelsaRiaViewStateItem
import ru.melrano.investor.R

/**
 * A test in the list: its title and whether it is passed; a click hands on the test's code and
 * title.
 */
internal class ProfileItemViewHolder(
    view: View,
    private val onItemClick: (guid: String, name: String) -> Unit,
) : BaseViewHolder<WelsaRiaViewStateItem>(view) {

    private val title: TextView = view.findViewById<TextView>(R.id.tv_title)!!
    private val status: TextView = view.findViewById<TextView>(R.id.tv_subtitle)!!

    override fun bindItem(item: WelsaRiaViewStateItem) {
        title.text = item.profileTitle
        status.setText(if (item.isPassed) R.string.welsaria_test_passed else R.string.welsaria_test_not_passed)
        itemView.setOnClickListener { onItemClick(item.code, item.profileTitle) }
    }
}
