/*
 * Shows a service banner as a list cell, with a title, a text and either a remote image or a
 * tinted default icon, and reports SHOW, CLICK and CLOSE events. All view work happens in bind2,
 * which reads the preview fields, resolves theme colours, sets visibilities, starts the image load
 * and attaches throttled click handlers on every bind. SHOW fires from the scroll start callback.
 */
package inv.feature.portfolio.promo.presentation.cell

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import banner.view.ServiceBannerBinding
import app.cells.BindableItem
import app.clicks2.ClickListeners
import preview2.PreviewItem
import coil.request.ImageRequest
import app.imageloader.ImageLoaderHolder
import inv.feature.sbercmsservice.api.domain.models.preview.Preview
import inv.feature.servicebanners.api.ui.ServiceBannerView
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import ui.common.ThemeAttrs

internal data class ServiceBannerCell(
    private val previewItem: PreviewItem,
) : BindableItem<ServiceBannerBinding>(0), ScrollCallback {
    override fun getLayoutRes(): Int = R.layout.portfolio_cell_service_banner

    override fun createBinding(itemView: View): ServiceBannerBinding {
        // The layout root must be a ServiceBannerView, or the cast throws.
        val serviceBannerView = itemView as ServiceBannerView
        return ServiceBannerBinding(serviceBannerView, serviceBannerView)
    }

    override fun onStart() {
        dispatchEvent("SHOW")
    }

    override fun onStop() {}

    override fun bind2(binding: ServiceBannerBinding, position: Int) {
        val serviceBannerView = (binding as ServiceBannerBinding).secondServiceBanner
        val content: Preview? = previewItem.preview
        val title: String? = content?.title
        val text: String? = content?.text
        val iconUrl: String? = content?.imageUrl
        // Colours are resolved from the view's current theme on each bind, so they follow the
        // theme of the context the view was inflated in.
        val iconBackgroundColor =
            ThemeAttrs.resolveColor(R.attr.popupAlertBackground, serviceBannerView.context)
        val iconTint = ColorStateList.valueOf(
            ThemeAttrs.resolveColor(
                R.attr.ds_colorBrand,
                serviceBannerView.context,
            ),
        )
        // This local shadows the bind2 parameter, so the lines below work on the view's own inner
        // binding.
        val binding = serviceBannerView.binding
        with(binding.footerView as TextView) {
            // A null or empty title hides the footer view instead of showing a blank line. The
            // text label below follows the same rule.
            visibility = if (title.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            setText(title)
        }
        with(binding.labelText) {
            visibility = if (text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            setText(text)
        }
        with(binding.iconView as ImageView) {
            imageTintList = iconTint
            // The default icon and the image view below switch on the same test, so exactly one of
            // them is visible. With no URL only the tinted icon shows.
            visibility = if (iconUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        with(binding.titleText as ImageView) {
            visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Coil loads the image asynchronously into this view, and no request is made when the
            // URL is null.
            iconUrl?.let { url ->
                val imageLoader = ImageLoaderHolder.getImageLoader(this.context)
                val requestBuilder = ImageRequest.Builder(this.context)
                requestBuilder.data(url)
                requestBuilder.target(this)
                imageLoader.enqueue(requestBuilder.build())
            }
        }
        (binding.bodyGroup as CardView).setCardBackgroundColor(iconBackgroundColor)
        // The handlers are attached on each bind, so they dispatch from the cell that was bound
        // last. Throttling limits rapid repeated taps.
        ClickListeners.setThrottledClickListener({ dispatchEvent("CLICK") }, serviceBannerView)
        ClickListeners.setThrottledClickListener({ dispatchEvent("CLOSE") }, binding.trailingView as ImageView)
    }
}
