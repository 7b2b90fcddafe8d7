/*
 * Shows one PreviewItem as a list cell built on DesignPromoBanner. The host passes in callbacks
 * for cell start, banner tap and close tap. The cell inflates its layout and casts the root view
 * to a banner. It then wires the callbacks on attach and binds the preview on bind. List diffing
 * treats two cells as the same item when their preview items are equal.
 */
package inv.feature.market.promo.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import banner.view.DesignPromoBannerBinding as PromoBannerViewHolder
import app.cells.BindableItem
import inv.design.components.banner.DesignPromoBanner
import payload.PayloadHolder
import preview2.PreviewItem
import app.accessibility4.PromoBannerBinder
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

/**
 * Ячейка списка с рекламным баннером Рынка
 * Использует общий [DesignPromoBanner] и [PromoBannerBinder].
 */
internal class MarketPromoBannerCell(
    private val previewItem: PreviewItem,
    private val startCallback: () -> Unit,
    private val actionCallback: () -> Unit,
    private val dismissCallback: () -> Unit,
) : BindableItem<ViewBinding>(0), ScrollCallback {

    override fun createBinding(view: View): ViewBinding {
        // The root of market_promo_banner_cell must be a DesignPromoBanner, or this cast throws
        // ClassCastException.
        val banner = view as DesignPromoBanner
        return PromoBannerViewHolder(banner, banner)
    }

    override fun getLayoutRes(): Int = R.layout.market_promo_banner_cell

    /**
     * A new cell built with an equal PreviewItem counts as the same item, even if it holds
     * different callbacks.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as MarketPromoBannerCell
        return previewItem == other.previewItem
    }

    override fun onViewAttached(viewBinding: ViewBinding, payload: PayloadHolder?) {
        val holder = viewBinding as PromoBannerViewHolder
        // The click listener is set again on every attach, so a reused view calls this cell's
        // callbacks.
        holder.banner.setOnClickListener { actionCallback() }
        holder.banner.setButtonCloseOnClickListener { dismissCallback() }
    }

    override fun onStart() {
        // Runs on every onStart call, so the host's callback may run more than once for the same
        // cell.
        startCallback()
    }

    override fun onStop() {
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as PromoBannerViewHolder

        // When preview is null, PromoBannerBinder is not called and the banner view is left as it
        // was.
        previewItem.preview?.run {
            PromoBannerBinder.bind(holder.banner, this)
        }
    }
}
