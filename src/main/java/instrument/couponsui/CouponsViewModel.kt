package instrument.couponsui

import androidx.lifecycle.ViewModel
import app.cms.IndexCurrencyVO
import app.market.flows.CurrencyFlowFactory
import app.portfolio.toggle.ExpandableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class CouponsViewModel(
    private val interactor: CurrencyFlowFactory,
    private val tracker: ExpandableState
) : ViewModel(){

    /**
     * With replay = 1, a new collector immediately receives the latest list.
     */
    private val couponsFlow = MutableSharedFlow<List<IndexCurrencyVO>>(replay = 1)
    val coupons = couponsFlow
    private val buffer = arrayListOf<IndexCurrencyVO>()
    private var job : Job? = null
}
