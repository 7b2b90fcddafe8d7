/*
 * A banner list item that reports when it is shown: as a ScrollCallback, its onStart runs the
 * onEtfBannerShown callback, and onStop does nothing. createBinding only checks that the image and
 * two text children exist, then wraps the root ConstraintLayout. The banner's content comes from
 * the layout, so bind2 has nothing to bind.
 */
package inv.feature.market.main.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.bindings3.ConstraintLayoutBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class EtfBannerCell(
    private val onEtfBannerShown: () -> Unit
) : BindableItem<ConstraintLayoutBinding>(0), ScrollCallback {

    override fun getLayoutRes(): Int = R.layout.etf_banner_cell

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ConstraintLayoutBinding {
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.image_etf_banner
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_etf_banner) != null) {
            id = R.id.text_etf_content_banner
            if (ViewBindings.findChildViewById<TextView>(view, R.id.text_etf_content_banner) != null) {
                id = R.id.text_etf_title_banner
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text_etf_title_banner) != null) {
                    // The found children are not kept; the binding holds only the root, so a root
                    // that is not a ConstraintLayout throws ClassCastException here.
                    return ConstraintLayoutBinding(view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: ConstraintLayoutBinding, position: Int) = Unit

    /**
     * The callback runs on every onStart, so a banner that starts more than once reports each
     * time.
     */
    override fun onStart() {
        onEtfBannerShown.invoke()
    }

    override fun onStop() = Unit
}
