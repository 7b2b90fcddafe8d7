package app.welsaria.attempt

import android.view.View
import android.widget.TextView
import app.recycler.BaseViewHolder
import inv.feature.unqualtesting.impl.entity.Attempt
import ru.melrano.investor.R
import util.time.DateFormatters

/**
 * A row of a test's attempts history: the attempt's date and whether it passed. [viewType] is the
 * row kind the adapter creates it for.
 */
class AttemptViewHolder(itemView: View, val viewType: Int) : BaseViewHolder<Attempt>(itemView) {

    private val date: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
    private val status: TextView = itemView.findViewById<TextView>(R.id.tv_subtitle)!!

    override fun bindItem(item: Attempt) {
        date.text = item.date?.let { DateFormatters.format("dd.MM.yyyy HH:mm", it) }.orEmpty()
        status.setText(if (item.isPassed) R.string.welsaria_test_passed else R.string.welsaria_test_not_passed)
    }
}
