package inv.feature.portfolio.promo.presentation.cell

import android.view.View
import banner.view.DesignPromoBannerBinding
import app.cells.BindableItem
import app.cells.CellViewHolder
import cmsmodel.AgreementPreviewItem
import inv.design.components.banner.DesignPromoBanner
import app.accessibility4.PromoBannerBinder
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

internal data class PromoBannerCell(
    private val previewItem: AgreementPreviewItem,
) : BindableItem(0), ScrollCallback {

    override val layoutRes = R.layout.portfolio_cell_banner

    /**
     * The cast assumes the layout root is a DesignPromoBanner. Any other root throws
     * ClassCastException.
     */
    override fun createBinding(itemView: View): androidx.viewbinding.ViewBinding {
        val designBanner = itemView as DesignPromoBanner
        return DesignPromoBannerBinding(designBanner, designBanner)
    }

    override fun bindViewHolder(helper: BindableItem.ItemViewRef, holder: CellViewHolder, binding: androidx.viewbinding.ViewBinding) {
        (binding as DesignPromoBannerBinding).secondBanner.apply {
            setOnClickListener { helper.onClick() }
            setButtonCloseOnClickListener { helper.onClose() }
        }
    }

    /**
     * Every onStart reports SHOW, and onStop reports nothing.
     */
    override fun onStart() {
        postUser("SHOW")
    }

    override fun onStop() {}

    override fun bind(binding: androidx.viewbinding.ViewBinding, position: Int) {
        (binding as DesignPromoBannerBinding).secondBanner.let { banner ->
            val preview = previewItem.content ?: return
            PromoBannerBinder.bind(banner, preview)
        }
    }
}
