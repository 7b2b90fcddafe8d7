/*
 * Shows two useful cards side by side, each filled from the TEXTS table by its index.
 * createBinding binds the holder to the root view and sets both subtitle styles once. bind2 looks
 * up the title and subtitle for each index on every bind. onViewAttached installs a separate click
 * listener on each card, tied to this cell and the holder.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import app.chart.ui.ActionClickListener2
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailUsefulHolder
import app.recycler.ClickHandler
import payloads.PayloadHolder
import ru.melrano.investor.R

class IpoDetailUsefulCell(
    val leftIndex: Int,
    val rightIndex: Int
) : BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_useful_section

    override fun createBinding(rootView: View): ViewBinding {
        return IpoDetailUsefulHolder.bind(rootView).apply {
            leftField.setSubtitleTextStyle(0)
            rightField.setSubtitleTextStyle(0)
        }
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailUsefulHolder
        // The cards name their FAQ entries as the IPO and SPO tabs' useful cards do (IpoListTabFragment).
        for ((field, index) in listOf(viewHolder.leftField to leftIndex, viewHolder.rightField to rightIndex)) {
            // getValue throws NoSuchElementException for any index outside 2, 3, 5 and 6. Example:
            // leftIndex 5 sets the left card to ipo_useful_spo_title1 and
            // ipo_useful_spo_subtitle1.
            field.setTitleText(TEXTS.getValue(index).first)
            field.setSubtitleText(TEXTS.getValue(index).second)
        }
    }

    private companion object {
        /** The title and subtitle of each FAQ entry: IPO 2 and 3, SPO 5 and 6. */
        val TEXTS = mapOf(
            2 to (R.string.ipo_useful_ipo_title1 to R.string.ipo_useful_ipo_subtitle1),
            3 to (R.string.ipo_useful_ipo_title2 to R.string.ipo_useful_ipo_subtitle2),
            5 to (R.string.ipo_useful_spo_title1 to R.string.ipo_useful_spo_subtitle1),
            6 to (R.string.ipo_useful_spo_title2 to R.string.ipo_useful_spo_subtitle2),
        )
    }

    override fun onViewAttached(viewHolder: ViewBinding, payloads: PayloadHolder?) {
        viewHolder as IpoDetailUsefulHolder
        viewHolder.leftField.setOnClickListener(ActionClickListener2(11, this, viewHolder))
        // The two cards get different listener classes, ActionClickListener2 on the left and
        // ClickHandler on the right, so taps on them are handled separately.
        viewHolder.rightField.setOnClickListener(ClickHandler(5, this, viewHolder))
    }

    /**
     * The two indices decide identity.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailUsefulCell::class) return false
        other as IpoDetailUsefulCell
        if (leftIndex != other.leftIndex) return false
        return rightIndex == other.rightIndex
    }

}
