/*
 * Shows a single hint banner with the given text; its style is set once when the binding is
 * created, and only the title text changes on each bind.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.cells.BindableItem
import app.binding7.HintBannerFieldBinding
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class IpoTradeBannerCell(private val text: String) : BindableItem<HintBannerFieldBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_banner

    override fun createBinding(view: View) = HintBannerFieldBinding.bind(view).apply {
        root.setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM)
        root.setCornersStyle(2, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeBannerCell::class.java != other.javaClass) return false
        other as IpoTradeBannerCell
        // Text is the only state, so two banners with equal texts compare as the same item.
        if (text != other.text) return false
        return true
    }

    override fun bind2(binding: HintBannerFieldBinding, position: Int) {
        // Only the text is rebound here because the title style and the corners were already
        // applied in createBinding.
        binding.root.setTitleText(text)
    }
}
