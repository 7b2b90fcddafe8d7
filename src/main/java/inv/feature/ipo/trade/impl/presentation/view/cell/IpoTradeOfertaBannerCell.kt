/*
 * Shows a hint banner with a title and an optional action button; a press on the button goes to
 * onLegacyClick with a null second argument. Each bind2 sets the corners style, title and title
 * style, then the button state.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.HintBannerFieldThirdBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

internal class IpoTradeOfertaBannerCell(
    private val title: String,
    private val actionText: String?
) : BindableItem<HintBannerFieldThirdBinding>(0) {
    private val subtitle: String? = null
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_banner_cell

    override fun createBinding(view: View): HintBannerFieldThirdBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return HintBannerFieldThirdBinding(view as DesignHintBannerField)
    }

    /**
     * Title, subtitle and action text all count, so a changed button label makes a different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaBannerCell

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (actionText != other.actionText) return false

        return true
    }

    override fun bind2(viewBinding: HintBannerFieldThirdBinding, position: Int) {
        with(viewBinding.rootView) {
            setCornersStyle(1, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
            setTitleText(title)
            if (subtitle != null) {
                setSubtitleText(subtitle)
            }
            setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM)

            // isNullOrBlank hides the button for null, "" and "   ". Text such as "Open" shows the
            // button with that label.
            if (!actionText.isNullOrBlank()) {
                setActionButtonVisibility(View.VISIBLE)
                setActionButtonText(actionText)
                setButtonActionOnClickListener { onLegacyClick(it, null) }
            } else {
                setActionButtonVisibility(View.GONE)
                // An empty listener replaces any handler left on a reused view by an earlier bind.
                setButtonActionOnClickListener {}
            }
        }
    }
}
