/*
 * Builds a ForecastConsensusBinding from the consensus forecast root by finding its section header
 * and forecast view by ID, then passing both, with the root, to the binding constructor.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import inv.feature.infoservice.forecast.consensus.databinding.ForecastConsensusBinding
import inv.design.components.header.DesignSectionHeader
import inv.feature.infoservice.forecast.consensus.presentation.view.ConsensusForecastView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

// Binds the consensus forecast layout, failing on the first missing view
internal object ForecastBindingFactory : (View) -> ForecastConsensusBinding {
    /**
     * Uses the full resource name in the message so the failure identifies the layout entry, not a
     * bare integer.
     */
    private fun missing(root: View, id: Int): NullPointerException {
        val name = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $name")
    }

    override fun invoke(rootView: View): ForecastConsensusBinding {
        // Reassigned before each lookup so the throw reports the ID that just failed.
        var id: Int
        id = R.id.consensusForecastTitle
        val consensusForecastTitle = ViewBindings.findChildViewById<DesignSectionHeader>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.consensusForecastView
        val consensusForecastView = ViewBindings.findChildViewById<ConsensusForecastView>(rootView, id) ?: throw missing(rootView, id)
        return ForecastConsensusBinding(rootView, consensusForecastTitle, consensusForecastView)
    }
}
