/*
 * Shows a clickable carousel card with a title and description from the config source and a
 * background image loaded with Coil into the card's container. createBinding runs first: it checks
 * that the image, subtitle and title views exist and rounds the root's clipping. bind2 then fills
 * in the texts and queues the image request.
 */
package inv.feature.portfolio.main.presentation.cell

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import config.BpiConfigSource
import app.cells.BindableItem
import app.agreement.vo.DeeplinkState
import app.ui.binding9.OpenIisBinding
import ixlavik.RoundedOutlineProvider
import coil.Coil
import coil.request.ImageRequest
import inv.util.coil.BackgroundViewTarget
import ru.melrano.investor.R
import ui.common.ThemeAttrs

internal class OpenIisCell(val model: BpiConfigSource) : CarouselCell<OpenIisBinding>() {
    override fun getLayoutRes() = R.layout.portfolio_open_iis_card
    override fun isClickable() = true

    override fun bind2(binding: OpenIisBinding, position: Int) {
        binding.title.text = model.openIisTitle
        binding.subtitle.text = model.openIisDescription
        // One drawable is the placeholder while loading, the error image on failure and the
        // fallback for null data, so the card keeps the banner color in every case.
        val placeholderColor =
            ColorDrawable(
                ThemeAttrs.resolveColor(R.attr.ds_investorBannerBackground5, binding.root.context)
            )
        val container = binding.container
        val builder = ImageRequest.Builder(container.context)
        // A blank URL loads nothing, so only the placeholder color is shown
        builder.data(model.openIisImageUrl.takeIf { it.isNotBlank() })
        builder.target(BackgroundViewTarget(container))
        builder.crossfade(true)
        builder.placeholder(placeholderColor)
        builder.error(placeholderColor)
        builder.fallback(placeholderColor)
        val request = builder.build()
        // The request is only queued, so the background appears some time after bind2 returns.
        Coil.imageLoader(request.context).enqueue(request)
    }

    /**
     * Any two OpenIisCell instances count as the same item, whatever their model.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (other is OpenIisCell)

    override fun getSpanSize(): DeeplinkState = DeeplinkState.Dismissed

    override fun createBinding(view: View): OpenIisBinding {
        val layout = view as ConstraintLayout
        // id tracks the view being looked up, so the exception below names the first missing
        // child. For example, it names tv_subtitle when the image exists but the subtitle does
        // not.
        var id = R.id.open_account_iis_image
        // The image only has to be present; the binding does not keep it
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.open_account_iis_image) != null) {
            id = R.id.tv_subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
            if (subtitle != null) {
                id = R.id.tv_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (title != null) {
                    val binding = OpenIisBinding(layout, layout, subtitle, title)
                    // Outline clipping is set only after all required views are found.
                    layout.clipToOutline = true
                    layout.outlineProvider = RoundedOutlineProvider()
                    return binding
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
