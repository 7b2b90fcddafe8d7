/*
 * Renders a StatusHintViewState into a DesignHintBannerField inside a FrameLayout cell.
 * createBinding finds the banner by id once per view. bind2 then copies the state's texts, icon,
 * close button, visibility and margins onto the banner, resolving string and dimension resources
 * through the view's resources. Because this is a data class, two cells holding equal states are
 * equal.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ui.binding3.FrameBannerBinding
import app.cells.BindableItem
import app.ui.click3.ClickDispatcher
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import viewstate.StatusHintViewState
import androidx.viewbinding.ViewBindings
import views.ViewFinder

data class MelteNorStatusHintCell(
    val state: StatusHintViewState,
) : BindableItem<FrameBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_status_hint_view

    override fun bind2(binding: FrameBannerBinding, position: Int) {
        with(binding.bannerField) {
            setTitleText(state.hintString.resolve(resources))
            setSubtitleText(state.hintSubtitle?.resolve(resources))
            if (state.isWarning) {
                setCornersStyle(1, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
            }
            setIconVisibility(if (state.isIconVisible) View.VISIBLE else View.GONE)
            setActionButtonVisibility(if (state.isVisible) View.GONE else View.VISIBLE)
            // The cast throws ClassCastException if the parent supplies layout params without
            // margins. The same params object is changed and then assigned back so that the new
            // margins take effect.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // Margins are resolved from the cell's root view.
            val marginTop = binding.root.resources.getDimensionPixelOffset(state.marginTopResId)
            val marginBottom = binding.root.resources.getDimensionPixelOffset(state.marginBottomResId)
            val marginEdge = binding.root.resources.getDimensionPixelOffset(state.marginEdgeResId)
            // marginEdge is used for both left and right; an edge dimen of 16px gives 16px on each
            // side.
            layoutParams.setMargins(
                marginEdge,
                marginTop,
                marginEdge,
                marginBottom
            )
            setLayoutParams(layoutParams)
            visibility = if (state.isVisible) View.VISIBLE else View.GONE

            // When the hint is not closable, the listener is set to null, so a reused view keeps
            // no click handler from an earlier bind.
            if (state.isClosable) {
                setCloseButtonVisibility(View.VISIBLE)
                setButtonCloseOnClickListener(ClickDispatcher(this@MelteNorStatusHintCell, 5))
            } else {
                setCloseButtonVisibility(View.GONE)
                setButtonCloseOnClickListener(null)
            }
        }
    }

    override fun createBinding(view: View): FrameBannerBinding {
        // If the banner is missing, this fails at once with its resource name rather than
        // producing a binding with a null view.
        val bannerField = ViewBindings.findChildViewById(view, R.id.corp_action_hint) as DesignHintBannerField?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.corp_action_hint)
            )
        return FrameBannerBinding(view as FrameLayout, bannerField)
    }
}
