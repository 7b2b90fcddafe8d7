/*
 * A read-only text field row for the cancel order screen. It shows a hint, a value, a subtitle and
 * an optional divider, with a separate accessibility description for the value. The root of
 * ipo_cancel_order_item must be a DesignTextInputBaseField. bind2 makes it read-only and pushes
 * every constructor value into it, and isSameItem compares all five values.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View

import app.cells.BindableItem

import databinding.IpoCancelOrderItemBinding

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R

class IpoCancelOrderItemCell(
    private val hint: String,
    private val value: String,
    private val subtitle: String,
    private val valueContentDescription: String,
    private val readonlyDividerVisible: Boolean
) : BindableItem<IpoCancelOrderItemBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_order_item

    override fun createBinding(view: View): IpoCancelOrderItemBinding {
        val field = view as DesignTextInputBaseField
        val binding = IpoCancelOrderItemBinding(field)

        return binding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelOrderItemCell

        if (hint != other.hint) return false
        if (value != other.value) return false
        if (subtitle != other.subtitle) return false
        if (readonlyDividerVisible != other.readonlyDividerVisible) return false
        if (valueContentDescription != other.valueContentDescription) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelOrderItemBinding, position: Int) {
        viewBinding.apply {
            field.apply {
                    // The field is put into read-only mode before its texts are set, each time the
                    // row is bound.
                    setReadonly(true)

                    // The hint, value and content description go in through CharSequenceProvider
                    // wrappers, while the subtitle is set as plain text.
                    setHintTextProvider(CharSequenceProvider(hint))
                setValueTextProvider(CharSequenceProvider(value))
                    setSubtitleText(subtitle)

            setReadonlyDividerVisible(this@IpoCancelOrderItemCell.readonlyDividerVisible)

                    // The content description lets screen readers announce something other than
                    // the visible value text.
                    setValueContentDescription(CharSequenceProvider(this@IpoCancelOrderItemCell.valueContentDescription))
            }
        }
    }
}
