/*
 * Fills a hint banner with a title, subtitle and button text. The action button is visible only
 * when a click action is given, and tapping it runs that action.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import app.binding3.DesignHintBannerHolder
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class BannerCell(
    private val titleText: String,
    private val subtitleText: String,
    private val buttonText: String,
    @JvmField val clickAction: (() -> Unit)?
) : BindableItem<DesignHintBannerHolder>(0) {
    override fun getLayoutRes(): Int = R.layout.help_banner_cell

    override fun createBinding(view: View): DesignHintBannerHolder {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root view must itself be a DesignHintBannerField; any other root fails here with
        // ClassCastException.
        return DesignHintBannerHolder(view as DesignHintBannerField)
    }

    override fun bind2(holder: DesignHintBannerHolder, position: Int) {
        with(holder) {
            banner.setTitleText(titleText)
            banner.setSubtitleText(subtitleText)
            banner.setActionButtonText(buttonText)
            // The button text is set before this check, so a hidden button still holds its text.
            if (clickAction!= null) {
                banner.setActionButtonVisibility(View.VISIBLE)
            } else {
                banner.setActionButtonVisibility(View.GONE)
            }

            // The listener is set even when the button is hidden; with a null action the safe call
            // makes a tap do nothing.
            banner.setButtonActionOnClickListener { clickAction?.invoke() }
        }
    }
}
