/*
 * Renders a section header for the recent block of the search screen from a single string
 * resource. The inflated layout root is cast to DesignHeaderBasicField and used as both parts of
 * the view holder, and binding sets the title and the accessibility description from that
 * resource.
 */
package inv.feature.market.search.impl.presentation.cell

import android.view.View
import androidx.annotation.StringRes
import app.cells.BindableItem
import databinding.RecentHeaderViewHolder
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

/**
 * Ячейка заголовка раздела недавнего на экране поиска.
 *
 * @property title string resource of the title text
 */
internal class RecentHeaderCell(
    @StringRes private val title: Int
) : BindableItem<RecentHeaderViewHolder>() {

    override fun getLayoutRes() = R.layout.recent_header_cell

    override fun createBinding(view: View): RecentHeaderViewHolder {
        val header = view as DesignHeaderBasicField
        // The same header view fills both holder arguments, so the layout root must itself be the
        // header, or the cast above throws ClassCastException.
        return RecentHeaderViewHolder(header, header)
    }

    override fun bind2(viewBinding: RecentHeaderViewHolder, position: Int) {
        viewBinding.header.apply {
            setTitleText(this@RecentHeaderCell.title)
            setContentDescription(context.getString(this@RecentHeaderCell.title))
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as RecentHeaderCell
        // Two headers count as the same item only when their title resource ids match.
        if (title != other.title) return false

        return true
    }

}
