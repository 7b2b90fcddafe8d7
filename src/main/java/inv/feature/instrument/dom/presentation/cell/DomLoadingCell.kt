/*
 * Shows a loading-indicator row in the order book. createBinding only checks that the progress bar
 * exists, throwing with its resource name if it does not, and then wraps the root frame; bind2 has
 * nothing to set.
 */
package inv.feature.instrument.dom.presentation.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.cells.BindableItem
import dombinding.DomLoadingBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class DomLoadingCell : BindableItem<DomLoadingBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_dom_item_loading

    override fun createBinding(view: View): DomLoadingBinding {
        val loading: ProgressBar? = ViewBindings.findChildViewById(view, R.id.loading)
        if (loading == null) {
            val resourceName = view.resources.getResourceName(R.id.loading)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The ProgressBar is checked but not handed on; the binding holds only the root view.
        return DomLoadingBinding(view as FrameLayout)
    }

    override fun bind2(binding: DomLoadingBinding, position: Int) {
        // static layout, nothing to bind
    }
}
