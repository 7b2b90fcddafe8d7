/*
 * A read-only row that shows a name on the left and a value on the right, with an optional
 * divider. Its root in ipo_cancel_item must be a DesignLeftAndRightText. isSameItem compares the
 * name, value and divider flag.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View

import app.cells.BindableItem

import databinding.IpoCancelItemBinding

import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import ru.melrano.investor.R

class IpoCancelItemCell(
    private val name: String,
    private val value: String,
    private val isDividerVisible: Boolean
) : BindableItem<IpoCancelItemBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_item

    override fun createBinding(view: View): IpoCancelItemBinding {
        val field = view as DesignLeftAndRightText

        return IpoCancelItemBinding(field).apply {
            // The text styles are set once when the binding is created, so bind2 does not reapply
            // them on each bind.
            field.leftTextStyle = 3
            field.rightTextStyle = 0
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelItemCell

        if (name != other.name) return false
        if (value != other.value) return false
        if (isDividerVisible != other.isDividerVisible) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelItemBinding, position: Int) {
        viewBinding.apply {
            field.apply {
                leftText = name
                rightText = value
                // A hidden divider is made INVISIBLE rather than GONE, so it still takes up its
                // space in the layout.
                dividerVisible = if (isDividerVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
