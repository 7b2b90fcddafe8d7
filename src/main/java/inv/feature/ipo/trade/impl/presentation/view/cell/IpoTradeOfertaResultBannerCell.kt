/*
 * Shows a title in a hint banner on the result screen, with the corners style set from the fixed
 * cornersMode value. Since cornersMode is the same for every instance, only the title decides
 * isSameItem.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.HintBannerFieldFourthBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

internal class IpoTradeOfertaResultBannerCell(
    private val title: String
) : BindableItem<HintBannerFieldFourthBinding>(0) {
    /**
     * Passed as the first argument of setCornersStyle in bind2.
     */
    private val cornersMode = 0
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_result_banner

    override fun createBinding(view: View): HintBannerFieldFourthBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // This statement smart-casts view for the constructor below; a root of another type throws
        // ClassCastException.
        view as DesignHintBannerField
        return HintBannerFieldFourthBinding(view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaResultBannerCell

        if (title != other.title) return false
        if (cornersMode != other.cornersMode) return false

        return true
    }

    override fun bind2(viewBinding: HintBannerFieldFourthBinding, position: Int) {
        viewBinding.rootView.apply {
            setTitleText(title)
            setCornersStyle(cornersMode, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
        }
    }
}
