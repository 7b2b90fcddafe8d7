/*
 * A header cell that puts a single title into the DesignHeaderBasicField root of
 * ipo_cancel_order_basic_header, rewriting it on each bind. Cells with equal titles count as the
 * same item. A layout whose root is not that field fails the cast in createBinding.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View

import app.cells.BindableItem

import databinding.IpoCancelOrderBasicHeaderBinding

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class IpoCancelOrderBasicHeaderCell(
    private val title: String,
): BindableItem<IpoCancelOrderBasicHeaderBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_order_basic_header

    override fun createBinding(view: View): IpoCancelOrderBasicHeaderBinding {
        val field = view as DesignHeaderBasicField
        val binding = IpoCancelOrderBasicHeaderBinding(field)

        return binding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelOrderBasicHeaderCell

        if (title != other.title) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelOrderBasicHeaderBinding, position: Int) {
        viewBinding.apply {
            field.setTitleText(title)
        }
    }
}
