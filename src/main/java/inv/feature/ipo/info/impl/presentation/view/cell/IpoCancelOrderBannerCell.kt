/*
 * A hint banner cell that shows a title, with a DesignHintBannerField from ipo_cancel_order_banner
 * as its root. Two cells are the same item only when both the title and the style match.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View

import app.cells.BindableItem

import databinding.IpoCancelOrderBannerBinding

import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class IpoCancelOrderBannerCell(
    private val title: String,
    private val style: Int,
) : BindableItem<IpoCancelOrderBannerBinding>(0)  {
    override fun getLayoutRes(): Int = R.layout.ipo_cancel_order_banner

    override fun createBinding(view: View): IpoCancelOrderBannerBinding {
        val field = view as DesignHintBannerField
        val binding = IpoCancelOrderBannerBinding(field)

        return binding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoCancelOrderBannerCell

        if (title != other.title) return false
        if (style != other.style) return false

        return true
    }

    override fun bind2(viewBinding: IpoCancelOrderBannerBinding, position: Int) {
        viewBinding.apply {
            field.apply {
                setTitleText(title)

                // The style value goes to setCornersStyle unchanged, paired with the
                // ROUNDED_CORNERS corner style, and is applied again on every bind.
                setCornersStyle(style, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
            }
        }
    }
}
