/*
 * Renders a promotion banner card from a PromotionBannerModel. The model's title and subtitle go
 * into text views, and the image at imageUrl is loaded into the icon through the shared image
 * loader, with a brand-tinted gift drawable shown until it arrives. createBinding checks the three
 * child views in turn before bind2 uses them, and the cell always reports itself clickable.
 */
package inv.feature.promotions.api.presentation.cell

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.cells.BindableItem
import databinding.PortfolioPromotionBannerBinding
import androidx.core.content.ContextCompat as ContextDrawables
import app.imageloader.ImageLoaderHolder
import coil.request.ImageRequest as ImageLoadRequest
import app.promotions.model.PromotionBannerModel
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class PortfolioPromotionBannerCell(val promotion: PromotionBannerModel, val name: String) : BindableItem<PortfolioPromotionBannerBinding>(0) {

    val layoutId: Int = R.layout.item_portfolio_promotion_banner
    val enabled: Boolean = true

    /**
     * Built on first access, in bind2, and then reused for every later image request from this
     * cell; mutate() keeps the tint from reaching other users of the same drawable resource.
     */
    private val defaultIcon: Drawable by lazy {
        ContextDrawables.getDrawable(getContext2(), R.drawable.ds_ic_36_gift)!!.mutate().apply {
            setTint(ThemeAttrs.resolveColor(R.attr.ds_iconBrand, getContext2()))
        }
    }

    override fun createBinding(view: View): PortfolioPromotionBannerBinding {
        // Id of the view being looked up, reported if it is missing
        var id = R.id.icon
        val iconView = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
        if (iconView != null) {
            // id is advanced before each lookup, so the exception below names the first view not
            // found; for example, a missing subtitle reports R.id.subtitle's resource name.
            id = R.id.subtitle
            val subtitleView = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
            if (subtitleView != null) {
                id = R.id.title
                val descriptionView = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (descriptionView != null) {
                    return PortfolioPromotionBannerBinding(view as CardView,
                        iconView, subtitleView, descriptionView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: "+ resourceName)
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun isClickable(): Boolean {
        return enabled
    }

    override fun bind2(binding: PortfolioPromotionBannerBinding, position: Int
    ) {
        with(binding as PortfolioPromotionBannerBinding) {
            title.text = promotion.title
            subtitle.text = promotion.subtitle

            // enqueue returns at once and the image is written into icon later, with the
            // placeholder shown until then.
            val imageLoader = ImageLoaderHolder.getImageLoader(icon.context)
            val request = ImageLoadRequest.Builder(icon.context).apply {
                data(promotion.imageUrl)
                target(icon)
                placeholder(defaultIcon)
            }.build()
            imageLoader.enqueue(request)
        }
    }
}
