/*
 * Shows a hint banner cell built from a HintViewState. The inflated root view is cast to
 * DesignHintBannerField and wrapped in a binding. Each bind sets the title, the button text and
 * the margins from the state's resource ids. Two items count as the same when they are the same
 * class with equal content.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.details.cell

import android.view.View
import android.view.ViewGroup
import ui.binding3.HintBannerBinding
import app.cells.BindableItem
import app.meltenor.hint.HintViewState
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class HintCell(val content: HintViewState) : BindableItem<HintBannerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_hint_view

    override fun createBinding(view: View): HintBannerBinding {
        // The layout root must be a DesignHintBannerField, or this cast throws ClassCastException.
        val hintBanner = view as DesignHintBannerField
        return HintBannerBinding(hintBanner, hintBanner)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            this::class != other::class -> false
            else -> (other as HintCell).content == content
        }
    }

    override fun bind2(binding: HintBannerBinding, position: Int) {
        with(binding.hintBannerA) {
            setTitleText(resources.getString(content.hintResId))
            setActionButtonText(resources.getString(content.hintButtonResId))
            setActionButtonVisibility(View.VISIBLE)
            // This assumes the parent supplies margin-capable params. The same params object is
            // changed and then assigned back, so the view picks up the new margins.
            val margins = layoutParams as ViewGroup.MarginLayoutParams
            val marginTop = resources.getDimensionPixelOffset(content.marginTopResId)
            val marginBottom = resources.getDimensionPixelOffset(content.marginBottomResId)
            val marginEdge = resources.getDimensionPixelOffset(content.marginEdgeResId)
            // The edge margin is applied to both left and right. For example, edge 16px, top 8px
            // and bottom 4px give margins (16, 8, 16, 4).
            margins.setMargins(marginEdge, marginTop, marginEdge, marginBottom)
            layoutParams = margins
            // Set again on every bind, so a reused view reports this cell's click.
            setButtonActionOnClickListener { dispatchEvent("CLICK") }
        }
    }
}
