/*
 * Shows an instrument error state as one list cell. The inflated root is cast to
 * InstrumentErrorView and used for both fields of the binding. bind2 then passes the stored state
 * to that view and wires its button to the optional refresh callback.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.cell

import android.view.View
import app.cells.BindableItem
import databinding.InstrumentErrorBinding
import app.instrument.error.InstrumentErrorState
import inv.feature.instrument.core.ui.InstrumentErrorView
import ru.melrano.investor.R
import binding.ItemBinding

internal data class IndicatorsErrorCell(
    private val onRefresh: (() -> Unit)?,
    private val instrumentErrorState: InstrumentErrorState,
) : BindableItem<InstrumentErrorBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.elrano_instrument_item_error

    override fun createBinding(view: View): InstrumentErrorBinding {
        // The layout root must itself be an InstrumentErrorView, or this cast throws
        // ClassCastException.
        val errorView = view as InstrumentErrorView
        return InstrumentErrorBinding(errorView, errorView)
    }

    override fun bind2(viewBinding: InstrumentErrorBinding, position: Int) {

        viewBinding.errorView.bind(instrumentErrorState)
        // The handler is set again on every bind; with a null onRefresh a click does nothing.
        viewBinding.errorView.onButtonClick = { onRefresh?.invoke() }
    }
}
