/*
 * Renders a hint banner in the cancel-order list. It sets a fixed title and a corner style on the
 * banner view that its layout inflates.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import cells.BindingCell
import app.ui.binding7.HintBannerFirstBinding
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class IboCancelOrderBannerCell(
    private val title: String,
    private val style: Int
) : BindingCell<HintBannerFirstBinding>(0) {

    @LayoutRes
    override val layoutId: Int = R.layout.legacy_ibo_cancel_order_banner

    override fun createBinding(view: View): HintBannerFirstBinding {
        // The cast requires the layout's root view to be a DesignHintBannerField. Any other root
        // throws ClassCastException when the binding is created.
        return HintBannerFirstBinding(view as DesignHintBannerField)
    }

    override fun bind2(binding: HintBannerFirstBinding, position: Int) {
        with(binding.rootView) {
            setTitleText(title)
            setCornersStyle(style, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
        }
    }
}
