/*
 * Shows an insufficient-balance warning banner whose subtitle is the given description and whose
 * action button forwards taps as the cell's own click. The fixed look (icon, title style, rounded
 * corners) is set once when the binding is created. The texts and the click handler are applied
 * again on every bind.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.HintBannerFieldAltBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import app.click.ClickDispatcher

class IpoTradeWarningCell(val description: String) : BindableItem<HintBannerFieldAltBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_warning

    override fun bind2(binding: HintBannerFieldAltBinding, position: Int): Unit = with(binding) {
        with(root) {
            setTitleText(context.getString(R.string.ipo_trade_insufficient_balance))
            setSubtitleText(description)
            setActionButtonVisibility(View.VISIBLE)
            setActionButtonText(context.getString(R.string.ipo_trade_warning_button_text))
            // Taps are sent as this cell's click event, which opens the IIS web view.
            setButtonActionOnClickListener(
                { v -> onLegacyClick(v, null) },
            )
        }
    }

    /**
     * Two cells count as the same item only when their descriptions match, so a new description is
     * treated as a different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is IpoTradeWarningCell && other.description == description

    override fun createBinding(view: View): HintBannerFieldAltBinding {
        // The cast requires the layout's root view to be a DesignHintBannerField, otherwise it
        // throws ClassCastException.
        with(view as DesignHintBannerField) {
            setIconImage(R.drawable.ds_ic_36_info)
            setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM)
        }
        with(view) {
            setCornersStyle(1, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
        }
        return HintBannerFieldAltBinding(view)
    }
}
