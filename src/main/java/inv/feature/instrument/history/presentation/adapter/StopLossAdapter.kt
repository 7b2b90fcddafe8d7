/*
 * Shows the stop-loss state as a single kind of RecyclerView row. One delegate inflates the
 * stop-loss layout into a StoplossHistoryHolder that receives both click callbacks, and
 * DiffCallback decides when a row is rebound.
 */
package inv.feature.instrument.history.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import app.instrument4.InstrumentDetail
import app.recycler.FunctionalAdapterDelegate
import app.stoploss.InstrumentStopLossState
import app.stoploss.ui.StoplossHistoryHolder
import unnamed.inflateView
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R

internal class StopLossAdapter(
    val onActionClick: () -> Unit,
    val onItemClick: (detail: InstrumentDetail) -> Unit,
) : BaseAdapter<InstrumentStopLossState>(
    diffCallback = DiffCallback()
) {

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    StoplossHistoryHolder(
                        it.inflateView(R.layout.instrument_history_item_stoploss_view, it, false),
                        onActionClick, onItemClick,
                    )
                },
                { item -> item is InstrumentStopLossState }
            )
        )
    }

    class DiffCallback : DiffUtil.ItemCallback<InstrumentStopLossState>() {
        /**
         * Only detail, openedCount and offerPriceAllMarkets decide whether the row rebinds.
         */
        override fun areContentsTheSame(oldItem: InstrumentStopLossState, newItem: InstrumentStopLossState): Boolean {
            return oldItem.detail == newItem.detail &&
                    oldItem.openedCount == newItem.openedCount &&
                    oldItem.offerPriceAllMarkets == newItem.offerPriceAllMarkets
        }

        override fun areItemsTheSame(oldItem: InstrumentStopLossState, newItem: InstrumentStopLossState): Boolean {
            // Any two states count as the same item, so a new state updates the existing row
            // instead of removing and inserting it. LoadInstrumentStopLossState emits at most one
            // state.
            return true
        }
    }
}
