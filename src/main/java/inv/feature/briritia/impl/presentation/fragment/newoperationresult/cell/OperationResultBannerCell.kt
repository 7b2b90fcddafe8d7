/*
 * Renders a banner row on the operation result screen: createBinding wraps the inflated layout
 * root in a HintBannerBinding, and bind2 copies the model's content and style onto that banner
 * each time the cell is bound.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperationresult.cell

import android.view.View
import cells.BindingCell
import app.bindings.HintBannerBinding
import operationresult.OperationResultBannerVO
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

internal class OperationResultBannerCell(
    val model: OperationResultBannerVO
) : BindingCell<HintBannerBinding>(0) {

    override val layoutId: Int = R.layout.cell_operation_result_banner

    override fun createBinding(view: View): HintBannerBinding {
        // The layout root must itself be a DesignHintBannerField, otherwise this cast throws.
        return HintBannerBinding(view as DesignHintBannerField)
    }

    override fun bind2(binding: HintBannerBinding, position: Int) {
        val banner = binding.rootView
        banner.setTitleText(model.content)
        banner.setCornersStyle(
            model.style,
            DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS
        )
        banner.setSubtitleVisibility(View.GONE)
    }
}
