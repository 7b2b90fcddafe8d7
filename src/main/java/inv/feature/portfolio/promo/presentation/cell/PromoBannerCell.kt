/*
 * Shows a promo banner from a preview item as a list cell and reports SHOW, CLICK and CLOSE
 * events. Click handlers are attached once per view holder in onHolderCreated, while bind2 only
 * fills in the content. SHOW fires from the scroll start callback.
 */
package inv.feature.portfolio.promo.presentation.cell

import android.view.View
import banner.view.DesignPromoBannerBinding
import app.cells.BindableItem
import app.cells.CellViewHolder
import preview2.PreviewItem
import inv.design.components.banner.DesignPromoBanner
import app.accessibility4.PromoBannerBinder
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

internal data class PromoBannerCell(
    private val previewItem: PreviewItem,
) : BindableItem<DesignPromoBannerBinding>(0), ScrollCallback {

    override fun getLayoutRes(): Int = R.layout.portfolio_cell_banner

    override fun createBinding(itemView: View): DesignPromoBannerBinding {
        // The layout root must be a DesignPromoBanner, or the cast throws. The same view fills
        // both binding slots.
        val designBanner = itemView as DesignPromoBanner
        return DesignPromoBannerBinding(designBanner, designBanner)
    }

    override fun onHolderCreated(holderRef: BindableItem.HolderRef, holder: CellViewHolder<DesignPromoBannerBinding>, binding: DesignPromoBannerBinding) {
        binding.secondBanner.apply {
            // The cell bound to the holder at click time reports the click or the close.
            setOnClickListener { holder.cell?.dispatchEvent("CLICK") }
            setButtonCloseOnClickListener { holder.cell?.dispatchEvent("CLOSE") }
        }
    }

    override fun onStart() {
        dispatchEvent("SHOW")
    }

    override fun onStop() {}

    override fun bind2(binding: DesignPromoBannerBinding, position: Int) {
        binding.secondBanner.let { banner ->
            val preview = previewItem.preview ?: return
            PromoBannerBinder.bind(banner, preview)
        }
    }
}
