/*
 * A clickable list cell that shows the cancel button from ipo_cancel_button. The root view itself
 * must be a Button, and bind2 sets nothing, so the button's look comes entirely from the layout.
 * Two cells count as the same item only when their models are equal.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.Button

import app.cells.BindableItem

import databinding.IpoCancelButtonBinding

import ipo.model.IpoMakeCancelOrderModel

import ru.melrano.investor.R

class IpoCancelButtonCell(val model: IpoMakeCancelOrderModel) : BindableItem<IpoCancelButtonBinding>(0) {

    override fun getLayoutRes(): Int  = R.layout.ipo_cancel_button

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): IpoCancelButtonBinding {
        val cleanCancelButton = view as Button
        val binding = IpoCancelButtonBinding(cleanCancelButton)

        return binding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelButtonCell

        if (model != other.model) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelButtonBinding, position: Int) {
    }
}
