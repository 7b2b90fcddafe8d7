/*
 * Binds one instrument row: logo, title, three optional text lines with their own colors, a
 * divider and a link click. Each optional line is hidden when its text is null or empty. The
 * isActive branch runs last and decides the final colors of the logo, title, info and additional
 * info, overriding the colors set earlier. The label keeps its own colors in both cases.
 * createBinding looks up each child by ID and fails with the name of the first missing view.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cells.BindableItem
import com.google.android.material.imageview.ShapeableImageView
import databinding.SimpleInstrumentBinding
import app.events.click.ClickEvent
import ui.bindClickOnly
import ui.bindText
import feed.vo.InstrumentVO
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import ru.melrano.investor.R
import themeutils.resolveColor
import androidx.viewbinding.ViewBindings

data class SimpleInstrumentCell(
    private val data: InstrumentVO
) : BindableItem<SimpleInstrumentBinding>(0) {

    override fun bind2(viewBinding: SimpleInstrumentBinding, position: Int) = with(viewBinding) {
        logo.loadLogo(data.logoUrl, data.title.text, true)

        title.bindText(data.title)

        // Example: a null info gives a null infoText, so the line is hidden. bindText is still
        // called with the null value.
        val infoText = data.info?.text
        info.isVisible = !infoText.isNullOrEmpty()
        info.bindText(data.info)
        // In the inactive case, the branch below replaces this color with the secondary text
        // color.
        info.setTextColor(data.infoTextColor.resolveColor(requireContext()))

        val additionalText = data.additionalInfo?.text
        additionalInfo.isVisible = !additionalText.isNullOrEmpty()
        additionalInfo.bindText(data.additionalInfo)
        additionalInfo.setTextColor(data.additionalInfoTextColor.resolveColor(requireContext()))

        val tagText = data.labelText?.text
        label.isVisible = !tagText.isNullOrEmpty()
        label.bindText(data.labelText)
        label.setTextColor(data.labelTextColor.resolveColor(requireContext()))
        // The label background is tinted with one solid color for every view state.
        label.backgroundTintList = ColorStateList.valueOf(data.labelBackground.resolveColor(requireContext()))

        divider.isVisible = data.isDividerVisible

        // Both branches set each color that differs between them. So views bound earlier as
        // inactive lose their tint and secondary colors when bound as active.
        if (data.isActive) {
            // Clears any tint from the logo images.
            val logoBinding = logo.binding
            (logoBinding.secondView as ShapeableImageView).setColorFilter(null)
            (logoBinding.firstView as ImageView).setColorFilter(null)
            // The title color is set only in this pair of branches, always from a theme attribute
            // resolved against the context.
            title.setTextColor(R.attr.ds_textPrimary.resolveColor(requireContext()))
            info.setTextColor(data.infoTextColor.resolveColor(requireContext()))
            additionalInfo.setTextColor(data.additionalInfoTextColor.resolveColor(requireContext()))
        } else {
            logo.applyTertiaryTint()
            title.setTextColor(R.attr.ds_textSecondary.resolveColor(requireContext()))
            info.setTextColor(R.attr.ds_textSecondary.resolveColor(requireContext()))
            additionalInfo.setTextColor(R.attr.ds_textSecondary.resolveColor(requireContext()))
        }

        // A row click dispatches a CLICK event with a SectionClick that carries the url and this
        // instrument's ticker.
        root.bindClickOnly(data.instrumentLink) { _, url ->
            dispatchEvent(
                "CLICK",
                listOf(ClickEvent.SectionClick(url, data.ticker))
            )
        }
    }

    override fun getLayoutRes(): Int = R.layout.feed_composite_instrument_simple_cell

    override fun createBinding(view: View): SimpleInstrumentBinding {
        // missingId tracks the lookup in progress, so the exception names the first absent child.
        var missingId = R.id.additional_info
        val additionalInfo = ViewBindings.findChildViewById<TextView>(view, R.id.additional_info)
        if (additionalInfo != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.info
                val info = ViewBindings.findChildViewById<TextView>(view, R.id.info)
                if (info != null) {
                    missingId = R.id.info_container
                    // info_container is only checked for presence and is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.info_container) != null) {
                        missingId = R.id.label
                        val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                        if (label != null) {
                            missingId = R.id.logo
                            val logo = ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(view, R.id.logo)
                            if (logo != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    return SimpleInstrumentBinding(
                                        divider,
                                        additionalInfo,
                                        info,
                                        label,
                                        title,
                                        view as ConstraintLayout,
                                        logo
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
