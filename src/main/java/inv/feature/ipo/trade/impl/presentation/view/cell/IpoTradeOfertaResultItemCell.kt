/*
 * Shows one read-only label/value line on the result screen. It carries a hint, the value text,
 * the tooltip text in the subtitle slot, an optional content description for the value, and a
 * divider. All five fields take part in isSameItem.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.TextInputReadonlyFieldBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField
import ru.melrano.investor.R

internal class IpoTradeOfertaResultItemCell(
    private val hint: String,
    private val titleText: String,
    private val titleTalkText: String?,
    private val tooltip: String,
    private val dividerVisible: Boolean,
) : BindableItem<TextInputReadonlyFieldBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_result_item

    override fun createBinding(view: View): TextInputReadonlyFieldBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        view as DesignTextInputReadonlyField
        return TextInputReadonlyFieldBinding(view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaResultItemCell

        if (hint != other.hint) return false
        if (titleText != other.titleText) return false
        if (titleTalkText != other.titleTalkText) return false
        if (tooltip != other.tooltip) return false
        if (dividerVisible != other.dividerVisible) return false

        return true
    }

    override fun bind2(viewBinding: TextInputReadonlyFieldBinding, position: Int) {
        viewBinding.rootView.apply {
            setHintText(hint)
            setTitleText(titleText)
            // Applied only when non-null; null skips the call and leaves the view's current
            // content description in place.
            titleTalkText?.let { setTitleTextContentDescription(it) }
            // An empty tooltip sets blank subtitle text, replacing any earlier subtitle.
            this@IpoTradeOfertaResultItemCell.tooltip.let { tooltip -> setSubtitleText(tooltip) }
            // GONE rather than INVISIBLE, so a hidden divider also takes no space in the layout.
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)
        }
    }
}
