/*
 * Builds the open-account card in the carousel: a title and description from config, plus a
 * background image loaded by Coil. createBinding checks that the layout has its image, subtitle
 * and title views, then clips the root to a rounded outline. bind2 sets the texts and enqueues the
 * image request on every bind. The cell reports DeeplinkState.Later from getSpanSize, is
 * clickable, and any two instances count as the same item.
 */
package inv.feature.portfolio.main.presentation.cell

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.agreement.vo.DeeplinkState
import app.cells.BindableItem
import config.BpiConfigSource
import ixlavik.RoundedOutlineProvider
import app.ui.binding.OpenAccountBinding
import coil.Coil
import coil.request.ImageRequest
import inv.util.coil.BackgroundViewTarget
import ru.melrano.investor.R
import ui.common.ThemeAttrs

internal class OpenAccountCell(
    private val content: BpiConfigSource
) : CarouselCell<OpenAccountBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.portfolio_open_account_card
    }

    override fun createBinding(view: View): OpenAccountBinding {
        val layout = view as ConstraintLayout
        // id tracks the current lookup, so the exception names the first missing view.
        var id = R.id.open_account_iis_image
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.tv_subtitle
            val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvSubtitle != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvTitle != null) {
                    val viewBinding = OpenAccountBinding(layout, layout, tvSubtitle, tvTitle)
                    layout.apply {
                        // Clips children, including the loaded background, to the outline from
                        // RoundedOutlineProvider. Set once per created view.
                        clipToOutline = true
                        outlineProvider = RoundedOutlineProvider()
                    }
                    return viewBinding
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun getSpanSize(): DeeplinkState {
        return DeeplinkState.Later
    }

    override fun bind2(viewBinding: OpenAccountBinding, position: Int) {
        viewBinding.run {
            title.text = content.openBsTitle
            subtitle.text = content.openBsDescription

            // A single ColorDrawable from the theme serves as the placeholder while loading, as
            // the error image and as the fallback.
            val fallbackBackgroundDrawable = ColorDrawable(
                ThemeAttrs.resolveColor(R.attr.ds_investorBannerBackground11, root.context)
            )

            // A blank URL becomes null data, for which Coil shows the fallback drawable instead of
            // loading anything; crossfade animates the switch to a loaded image.
            val request = ImageRequest.Builder(background.context)
                .data(content.openBsImageUrl.ifBlank { null })
                .target(BackgroundViewTarget(background))
                .crossfade(true)
                .placeholder(fallbackBackgroundDrawable)
                .error(fallbackBackgroundDrawable)
                .fallback(fallbackBackgroundDrawable)
                .build()
            // enqueue returns at once, and the result is delivered to BackgroundViewTarget later.
            Coil.imageLoader(request.context).enqueue(request)
        }
    }

    /**
     * Content is not compared, so a cell with new config text is still the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != OpenAccountCell::class.java) return false
        return true
    }
}
