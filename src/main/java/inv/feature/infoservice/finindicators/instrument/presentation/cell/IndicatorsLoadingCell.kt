/*
 * Shows a progress indicator as a list cell that has no data to bind. createBinding checks that
 * the layout is usable before wrapping its root view.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.cells.BindableItem
import databinding.InstrumentLoadingBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder
import binding.ItemBinding

internal class IndicatorsLoadingCell : BindableItem<InstrumentLoadingBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.elrano_instrument_item_loading

    override fun createBinding(view: View): InstrumentLoadingBinding {
        // The layout must contain the progress indicator
        if (ViewBindings.findChildViewById(view, R.id.loading) as ProgressBar? == null) {
            // The resource name of the missing id is put into the message, so a broken layout
            // fails at binding time with a readable error.
            val resourceName = view.resources.getResourceName(R.id.loading)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root is cast to FrameLayout, so the layout's root view must be a FrameLayout or a
        // ClassCastException follows.
        return InstrumentLoadingBinding(view as FrameLayout)
    }

    override fun bind2(viewBinding: InstrumentLoadingBinding, position: Int) {
        // A progress indicator has no data to bind.
    }
}
