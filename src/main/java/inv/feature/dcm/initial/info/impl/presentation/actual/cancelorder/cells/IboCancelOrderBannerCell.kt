/*
 * List cell that shows a read-only hint banner. createBinding wraps the inflated root as a
 * DesignHintBannerField, and bind2 pushes the title and corner style onto it each time the row is
 * bound.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells

import android.view.View
import cells.BindingCell
import app.ui.binding7.HintBannerBinding
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class IboCancelOrderBannerCell(
    val title: String,
    val style: Int
) : BindingCell<HintBannerBinding>(0) {
    override val layoutId: Int = R.layout.ibo_cancel_order_banner

    override fun createBinding(view: View): HintBannerBinding {
        // The root view must be a DesignHintBannerField, or the cast below throws.
        if (view == null) throw NullPointerException("rootView")
        return HintBannerBinding(view as DesignHintBannerField)
    }

    override fun bind2(binding: HintBannerBinding, position: Int) {
        with(binding.rootView) {
            setTitleText(title)
            setCornersStyle(style, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
        }
    }
}
