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

    /**
     * The holder comes from the generated bind() on the root rather than a cast. Subtitle styles
     * are fixed here, once per view.
     */
    override fun createBinding(rootView: View): ViewBinding {
        return IpoDetailUsefulHolder.bind(rootView).apply {
            leftField.setSubtitleTextStyle(0)
            rightField.setSubtitleTextStyle(0)
        }
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailUsefulHolder
    }

    override fun onViewAttached(viewHolder: ViewBinding, payloads: PayloadHolder?) {
        viewHolder as IpoDetailUsefulHolder
        // The left and right fields get separate handlers, each given this cell and the holder,
        // and both are reinstalled on every attach.
        viewHolder.leftField.setOnClickListener(ActionClickListener2(11, this, viewHolder))
        viewHolder.rightField.setOnClickListener(ClickHandler(5, this, viewHolder))
    }

    /**
     * The two indices decide identity, and bind2 does not draw them.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailUsefulCell::class) return false
        other as IpoDetailUsefulCell
        if (leftIndex != other.leftIndex) return false
        return rightIndex == other.rightIndex
    }

}
