/*
 * A row that shows a name on the left and a value on the right, with both sides given the same
 * text style chosen from ResultFieldStyle.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import app.cells.BindableItem
import app.binding7.LeftAndRightTextBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class IpoTradeTotalFieldCell(
    private val name: String,
    private val value: String,
    private val style: ResultFieldStyle
) : BindableItem<LeftAndRightTextBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_total_field

    override fun bind2(viewBinding: LeftAndRightTextBinding, position: Int) {
        (viewBinding as LeftAndRightTextBinding).root.run {
            setLeftText(name)
            setRightText(value)
            // Each style passes one shared code to the left and the right text, so the two sides
            // of a row never differ in style.
            when (style) {
                ResultFieldStyle.DEFAULT -> {
                    setLeftTextStyle(0)
                    setRightTextStyle(0)
                }
                ResultFieldStyle.GREEN -> {
                    setLeftTextStyle(3)
                    setRightTextStyle(3)
                }
                ResultFieldStyle.RED -> {
                    setLeftTextStyle(1)
                    setRightTextStyle(1)
                }
            }
        }
    }

    /**
     * The divider is switched on here, once per created view, rather than in bind2.
     */
    override fun createBinding(view: View): LeftAndRightTextBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val text = view as DesignLeftAndRightText
        val binding = LeftAndRightTextBinding(text)
        text.setDividerVisible(true)
        return binding
    }

    /**
     * Name, value and style must all match for two rows to count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        other as IpoTradeTotalFieldCell
        if (name != other.name) return false
        if (value != other.value) return false
        if (style != other.style) return false
        return true
    }
}
