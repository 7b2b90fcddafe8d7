/*
 * Fills a promo banner view with a profile banner's header, description, background color and
 * picture, and forwards taps to onBannerClick.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.profile.tariff.ProfileBanners
import app.cells.BindableItem
import app.ui.binding6.PromoBannerBinding
import inv.design.components.banner.DesignPromoBanner
import ru.melrano.investor.R

class ProfilePromoBannerCell(
    val content: ProfileBanners.ProfilePromoBanner,
    val useContentColor: Boolean,
    @JvmField
    val onBannerClick: () -> Unit
) : BindableItem<PromoBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_promo_banner_cell

    override fun createBinding(view: View): PromoBannerBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val banner = view as DesignPromoBanner
        return PromoBannerBinding(banner)
    }

    override fun bind2(binding: PromoBannerBinding, position: Int) {
        with(binding.promoBanner) {
            setTitleText(content.header)
            setSubtitleText(content.description)
            // When backgroundColor is null no custom background is set at all, even if a dark
            // color exists.
            content.backgroundColor?.let {
                // Без цвета контента берётся тёмный фон, если он задан
                if (!useContentColor) {
                    // With useContentColor false and backgroundColorDark null, the base
                    // backgroundColor is used as the fallback.
                    setCustomBannerBackground(content.backgroundColorDark ?: it.toInt())
                } else {
                    setCustomBannerBackground(it.toInt())
                }
            }
            // The picture is set only when an image URL is present.
            content.imageUrl?.let { setPictureDrawable(it) }
            // A new listener is set on every bind and replaces any earlier one.
            setOnClickListener { onBannerClick.invoke() }
        }
    }
}
