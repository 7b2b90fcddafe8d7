/*
 * Binds a static ready-portfolios banner cell. createBinding only checks that the banner's image,
 * content and title views exist. bind2 attaches a throttled click that forwards to onLegacyClick.
 * The ScrollCallback hooks report a SCROLL event on start and do nothing on stop.
 */
package inv.feature.market.main.composite.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import databinding.ReadyPortfoliosBinding
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import app.clicks2.ClickListeners.setThrottledClickListener

internal class ReadyPortfoliosCell : BindableItem<ReadyPortfoliosBinding>(0), ScrollCallback {

    private val layoutId: Int = R.layout.ready_portfolios_cell

    private val clickable: Boolean = true

    override fun createBinding(view: View): ReadyPortfoliosBinding {
        val layout = view as ConstraintLayout
        // missingId advances only after each lookup succeeds, so the exception names the first
        // absent view in the order image, content, title. The root is passed both as the binding's
        // root and as its layout field.
        var missingId = R.id.image_etf_banner
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_etf_banner) != null) {
            missingId = R.id.text_etf_content_banner
            if (ViewBindings.findChildViewById<TextView>(view, R.id.text_etf_content_banner) != null) {
                missingId = R.id.text_etf_title_banner
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text_etf_title_banner) != null) {
                    return ReadyPortfoliosBinding(layout, layout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun bind2(
        viewBinding: ReadyPortfoliosBinding,
        position: Int
    ) {
        // The listener passes the clicked view and a null second argument.
        setThrottledClickListener({ onLegacyClick(it, null) }, viewBinding.root)
    }

    override fun isClickable(): Boolean {
        return clickable
    }

    override fun onStart() {
        notifyEvent(this, "SCROLL")
    }

    override fun onStop() = Unit
}
