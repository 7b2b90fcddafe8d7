/*
 * Shows one label/value row in a property cell. The two text appearances come in as resource ids,
 * and an optional tooltip sits behind an info icon. bind2 sets appearances, margin, texts and
 * visibility on each call, and hides the divider and subtitle every time. All five constructor
 * values take part in isSameItem.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.PropertyCellAltBinding
import app.cells.BindableItem
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R

internal class IpoTradeOfertaInfoCell(
    private val textWithHint: String,
    private val textAppearance: Int,
    private val propertyText: String,
    private val tooltip: String?,
    private val propertyAppearance: Int,
) : BindableItem<PropertyCellAltBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_info_cell

    override fun createBinding(view: View): PropertyCellAltBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return PropertyCellAltBinding(view as DesignPropertyCell)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaInfoCell

        if (textWithHint != other.textWithHint) return false
        if (propertyText != other.propertyText) return false
        if (tooltip != other.tooltip) return false
        if (textAppearance != other.textAppearance) return false
        if (propertyAppearance != other.propertyAppearance) return false

        return true
    }

    override fun bind2(viewBinding: PropertyCellAltBinding, position: Int) {
        viewBinding.rootView.apply {
            setTextWithHintAppearance(textAppearance)
            setPropertyAppearance(this@IpoTradeOfertaInfoCell.propertyAppearance)
            // The margin is passed as a dimension resource id, not as pixels.
            setMarginVertical(R.dimen.ds_margin_xxsmall)
            setTextWithHint(this@IpoTradeOfertaInfoCell.textWithHint)
            setPropertyText(this@IpoTradeOfertaInfoCell.propertyText)
            setDividerVisible(false)
            setSubtileVisible(false)
            // The icon depends only on null-ness: an empty tooltip string still shows the icon and
            // is passed to setTooltipData.
            setInfoIconVisible(this@IpoTradeOfertaInfoCell.tooltip != null)
            this@IpoTradeOfertaInfoCell.tooltip?.let { tooltip ->
                setTooltipData(tooltip)
            }
        }
    }
}
