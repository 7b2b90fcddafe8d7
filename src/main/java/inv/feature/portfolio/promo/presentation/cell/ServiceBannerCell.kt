package inv.feature.portfolio.promo.presentation.cell

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import banner.view.ServiceBannerBinding
import app.cells.BindableItem
import clicks.setSafeClickListener
import cmsmodel.AgreementPreviewItem
import app.imageloader.ImageLoaderHolder
import inv.feature.sbercmsservice.api.domain.models.preview.Preview
import inv.feature.servicebanners.api.ui.ServiceBannerView
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import theme.getColorByAttrId

internal data class ServiceBannerCell(
    private val previewItem: AgreementPreviewItem,
) : BindableItem(0), ScrollCallback {
    override val layoutRes = R.layout.portfolio_cell_service_banner

    override fun createBinding(itemView: View): androidx.viewbinding.ViewBinding {
        // The cast assumes the layout root is a ServiceBannerView. Any other root throws
        // ClassCastException.
        val serviceBannerView = itemView as ServiceBannerView
        return ServiceBannerBinding(serviceBannerView, serviceBannerView)
    }

    override fun onStart() {
        postUser("SHOW")
    }

    override fun onStop() {}

    override fun bind(binding: androidx.viewbinding.ViewBinding, position: Int) {
        val serviceBannerView = (binding as ServiceBannerBinding).secondServiceBanner
        val content: Preview? = previewItem.content
        val title: String? = content?.title
        val text: String? = content?.description
        val iconUrl: String? = content?.iconUrl
        val iconBackgroundColor =
            getColorByAttrId(R.attr.popupAlertBackground, serviceBannerView.context)
        val iconTint = ColorStateList.valueOf(
            getColorByAttrId(
                R.attr.ds_colorBrand,
                serviceBannerView.context,
            ),
        )
        val binding = serviceBannerView.binding
        with(binding.footerView as TextView) {
            // The title goes to footerView and the description to titleText. Each is hidden when
            // null or empty.
            visibility = if (title.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            setText(title)
        }
        with(binding.titleText as TextView) {
            visibility = if (text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            setText(text)
        }
        // iconView and actionView are exclusive. iconView shows only without a URL, and actionView
        // shows only with one and receives the loaded image.
        with(binding.iconView as ImageView) {
            imageTintList = iconTint
            visibility = if (iconUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        with(binding.actionView as ImageView) {
            visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An empty but non-null URL still enqueues a load while actionView stays hidden.
            iconUrl?.let { url ->
                val imageLoader = ImageLoaderHolder.getImageLoader(this.context)
                val requestBuilder = c6.f_2.a_2(this.context)
                requestBuilder.c = url
                requestBuilder.i(this)
                imageLoader.enqueue(requestBuilder.a())
            }
        }
        (binding.bodyGroup as CardView).setCardBackgroundColor(iconBackgroundColor)
        // Clicking the banner reports CLICK, and clicking trailingView reports CLOSE.
        setSafeClickListener({ postUser("CLICK") }, serviceBannerView)
        setSafeClickListener({ postUser("CLOSE") }, binding.trailingView as ImageView)
    }
}
