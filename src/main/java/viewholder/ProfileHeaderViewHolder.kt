package viewholder

import android.view.View
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.welsaria.viewstate.TestingTypeHeader
import ru.melrano.investor.R

/** The header of a group of tests: the group's name. */
class ProfileHeaderViewHolder(view: View) : BaseViewHolder<TestingTypeHeader>(view) {

    private val title: TextView = view.findViewById<TextView>(R.id.tv_title)!!

    override fun bindItem(item: TestingTypeHeader) {
        title.setText(item.testingType.title)
    }
}
