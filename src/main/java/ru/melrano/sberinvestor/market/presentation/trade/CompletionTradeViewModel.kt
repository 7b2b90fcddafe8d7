/*
 * Holds the outcome of a finished trade for its screen. handleOperationInfo stores the operation
 * status and transaction type. For a successful operation, when
 * collectionSettings.isFirstStatusScreen() is true, it loads the ticker's details in
 * viewModelScope and publishes a collection of related instruments through qualeNo, logging
 * analytics in either case. isBuy only reads the stored type.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portfolios.ReadyPortfoliosChecker
import app.analytics6.AnalyticsTracker
import app.dcm.repository.IboRepository
import app.sync.QualificationChecker
import app.melrotia.LikeCollectionViewState
import app.melrotia.QualeNoInstrumentViewState
import qualeno.CollectionSettings
import instrument.view.InstrumentItemFactory
import inv.network.entity.enums.TransactionType
import kotlinx.coroutines.launch
import ru.melrano.sberinvestor.market.models.presentation.trade.OperationStatus
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationInfo

class CompletionTradeViewModel(
    private val collectionSettings: CollectionSettings,
    private val iboRepository: IboRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val resources: Resources,
    private val qualificationChecker: QualificationChecker,
    private val readyPortfoliosChecker: ReadyPortfoliosChecker
) : ViewModel() {

    private var operationStatus: OperationStatus? = null
    /**
     * Defaults to BUY, so isBuy returns true until handleOperationInfo has run.
     */
    private var transactionType: TransactionType = TransactionType.BUY

    private val mutableQualeNo = MutableLiveData<LikeCollectionViewState?>()
    val qualeNo = mutableQualeNo

    fun handleOperationInfo(operationInfo: TradeOperationInfo) {
        this.operationStatus = operationInfo.operationStatus
        // valueOf throws IllegalArgumentException unless the string exactly matches a constant
        // name, for example "BUY" but not "buy"; the status is already stored by then.
        this.transactionType = TransactionType.valueOf(operationInfo.transactionType)
        // The collection is requested only for a successful operation with the collection setting
        // on; otherwise qualeNo keeps its last value.
        if (operationStatus == OperationStatus.SUCCESS && collectionSettings.isFirstStatusScreen()) {
            viewModelScope.launch {
                // A null result skips both publishing and analytics.
                val settings = iboRepository.getDetailsFlow(operationInfo.ticker)
                // Publishing needs all three checks; checking collectionType here lets it be used
                // below as non-null.
                if (settings != null && settings.qualeNoList.isNotEmpty() && settings.collectionType != null) {
                    val techIds =
                        settings.qualeNoList.mapNotNull {
                            // Entries with no instrumentComposite, or for which the factory
                            // returns null, are dropped, so techIds can end up empty and is still
                            // published.
                            if (it.instrumentComposite != null) {
                                InstrumentItemFactory.createItemByType(
                                    it.instrumentComposite,
                                    resources,
                                    false,
                                    null,
                                    qualificationChecker.fetchProfile(),
                                    14
                                )?.let { instrument -> QualeNoInstrumentViewState(instrument, it.instrType) }
                            } else null
                        }
                    // Setting value is allowed here because viewModelScope resumes on the main
                    // dispatcher after the suspending call.
                    mutableQualeNo.value = LikeCollectionViewState(
                        settings.title,
                        techIds,
                        collectionType = settings.collectionType
                    )
                    analyticsTracker.trackError(
                        "StatusScreenQualeNoFirst",
                        settings.collectionType.key
                    )
                } else if (settings != null) {
                    analyticsTracker.trackScreen(
                        "StatusScreenQualeNoFirst"
                    )
                }
            }
        }
    }


    fun isBuy(): Boolean = transactionType == TransactionType.BUY

}
