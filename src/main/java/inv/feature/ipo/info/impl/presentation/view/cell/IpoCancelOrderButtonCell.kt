/*
 * A clickable button cell for the cancel order screen that carries an IpoMakeCancelOrderNewModel,
 * which other code can read from the cell. bind2 does nothing, so the button shows whatever the
 * ipo_cancel_order_button layout defines.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import android.widget.Button

import app.cells.BindableItem

import databinding.IpoCancelOrderButtonBinding

import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel

import ru.melrano.investor.R

class IpoCancelOrderButtonCell(
    @JvmField val ipoMakeCancelOrderNewModel: IpoMakeCancelOrderNewModel
) : BindableItem<IpoCancelOrderButtonBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_order_button

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): IpoCancelOrderButtonBinding {
        val button = view as Button

        return IpoCancelOrderButtonBinding(button)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelOrderButtonCell

        if (ipoMakeCancelOrderNewModel != other.ipoMakeCancelOrderNewModel) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelOrderButtonBinding, position: Int) = Unit
}
