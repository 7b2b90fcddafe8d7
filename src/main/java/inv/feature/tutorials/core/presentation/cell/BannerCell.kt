/*
 * Shows a TutorialBannerItem as a closable promo banner in a list. createBinding wraps the
 * inflated root, which must be a DesignPromoBanner. bind2 copies the model's texts, picture,
 * background and close-button visibility onto it. It then sets equal top and bottom margins from
 * the model's dimension resource. isSameItem matches two cells by model alone.
 */
package inv.feature.tutorials.core.presentation.cell

import android.view.View
import android.view.ViewGroup
import app.cells.BindableItem
import databinding.BannerViewHolder
import inv.design.components.banner.DesignPromoBanner
import app.tutorial.TutorialBannerItem
import ru.melrano.investor.R

internal class BannerCell(
    @JvmField
    internal val model: TutorialBannerItem,
    @JvmField
    val onCloseClick: (Int, String) -> Unit
) : BindableItem<BannerViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.tutorials_core_item_banner

    override fun createBinding(view: View): BannerViewHolder {
        // The layout root must be a DesignPromoBanner, or this cast throws ClassCastException.
        return BannerViewHolder(view as DesignPromoBanner)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as BannerCell

        // Only the model is compared, so two cells with different onCloseClick callbacks still
        // count as the same item.
        if (model != other.model) return false

        return true
    }

    override fun bind2(viewBinding: BannerViewHolder, position: Int) {
        val banner = viewBinding.banner
        with(model) {
            banner.setTitleText(title)
            banner.setSubtitleText(subtitle)
            banner.setPictureDrawable(iconUrl)
            banner.setCustomBannerBackground(backgroundColor)
            banner.setCloseButtonVisibility(if (isClosable) View.VISIBLE else View.GONE)
        }
        // The callback fires only when model.id is non-null; with a null id the close button does
        // nothing.
        banner.setButtonCloseOnClickListener { model.id?.let { id -> onCloseClick(id, model.title) } }

        // This cast requires the parent to give the banner MarginLayoutParams; assigning them back
        // afterwards makes the view apply the new margins.
        val params = banner.layoutParams as ViewGroup.MarginLayoutParams
        val margin = banner.context.resources.getDimensionPixelSize(model.verticalMarginRes)
        params.topMargin = margin
        params.bottomMargin = margin
        banner.layoutParams = params
    }
}
