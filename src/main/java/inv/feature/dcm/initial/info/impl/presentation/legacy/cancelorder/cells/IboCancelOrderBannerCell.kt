package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells

import android.view.View
import androidx.annotation.LayoutRes
import app.cells.BindableItem
import app.ui.binding7.HintBannerFirstBinding
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class IboCancelOrderBannerCell(
    private val title: String,
    private val style: Int
) : BindableItem<HintBannerFirstBinding>(0) {

    @LayoutRes
    private val layoutId: Int = R.layout.legacy_ibo_cancel_order_banner

    override val layoutRes: Int get() = layoutId

    override fun createBinding(view: View): HintBannerFirstBinding {
        // The layout's root must be a DesignHintBannerField, otherwise this cast throws when the
        // holder is created.
        return HintBannerFirstBinding(view as DesignHintBannerField)
    }

    override fun bind(binding: HintBannerFirstBinding, position: Int) {
        with(binding.banner) {
            setTitleText(title)
            // Corners are always rounded; only the style value varies per cell.
            setStyle(style, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
        }
    }
}
