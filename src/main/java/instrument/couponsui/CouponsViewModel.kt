/*
 * Holds a stream of currency lists, a mutable item list and an optional load job.
 */
package instrument.couponsui

import androidx.lifecycle.ViewModel
import app.cms.IndexCurrencyVO
import app.market.flows.CurrencyFlowFactory
import app.portfolio.toggle.ExpandableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class CouponsViewModel(
    val interactor: CurrencyFlowFactory,
    val repository: ExpandableState
) : ViewModel(){

    /**
     * With replay = 1, each new collector gets the latest list; couponsSharedFlow is this same
     * flow.
     */
    val mutableCurrencies = MutableSharedFlow<List<IndexCurrencyVO>>(replay = 1)
    val couponsSharedFlow = mutableCurrencies
    val items = arrayListOf<IndexCurrencyVO>()
    var loadJob : Job? = null
}
