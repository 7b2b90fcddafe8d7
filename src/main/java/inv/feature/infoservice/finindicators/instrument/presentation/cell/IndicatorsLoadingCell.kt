package inv.feature.infoservice.finindicators.instrument.presentation.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import ui.itembinding.ItemBinding
import cells.BindingCell
import databinding.InstrumentLoadingBinding
import ru.melrano.investor.R
import views.ViewFinder

/**
 * Shows a static progress indicator; its binding carries no data.
 */
internal class IndicatorsLoadingCell : BindingCell<InstrumentLoadingBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.elrano_instrument_item_loading

    override fun createBinding(view: View): ItemBinding {
        // The layout must contain the progress indicator
        if (ViewFinder.findChildViewById(view, R.id.loading) as ProgressBar? == null) {
            val resourceName = view.resources.getResourceName(R.id.loading)
            // Failing here, when the binding is created, surfaces a broken layout before any item
            // is bound.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a FrameLayout.
        return InstrumentLoadingBinding(view as FrameLayout)
    }

    override fun bindViewHolder(viewBinding: ItemBinding, position: Int) {
        // The cast only checks the binding type; nothing is bound.
        viewBinding as InstrumentLoadingBinding
    }
}
