/*
 * Holds the screen state for a vote detail view as two state flows, each starting in Loading.
 * load() cancels any earlier load, then fills the vote detail at once from a fixed list of five
 * market-data entries. It then keeps collecting market data from the repository. Each successful
 * emission is combined with the profile from the qualification checker and mapped into a product
 * cell. Each error becomes a Failure in the product state.
 */
package inv.feature.infoservice.investidea.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result2.LoadResult
import app.sync.QualificationChecker
import app.format.period.ProductCellMapper
import app.retry.MarketIndicatorsRepository
import apollo.json.helper.AppUtils
import flows.emitState
import app.invest.disclaimer.WelveLioMarketDataViewState
import app.invest.disclaimer.WelveLioVoteDetailViewState
import inv.coreui.cell.RequklerProductCell
import inv.design.components.icons.BadgeType
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceParserException
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.network.entity.enums.MainType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

internal class WelveLioVoteDetailViewModel(
    private val repository: MarketIndicatorsRepository,
    private val productParser: ProductCellMapper,
private val productDataSource: QualificationChecker
) : ViewModel() {

    /**
     * Stays Loading until the first market-data emission has been mapped or has failed.
     */
    private val productState = MutableStateFlow<LoadResult<RequklerProductCell.ProductCellVO>>(
        LoadResult(LoadResult.Loading)
    )
    val product = productState

    private val voteDetailState = MutableStateFlow<LoadResult<WelveLioVoteDetailViewState>>(
        LoadResult(LoadResult.Loading)
    )
    val voteDetail = voteDetailState

    /**
     * Holds the running load coroutine so that a later load() can cancel it.
     */
    private var loadJob: Job? = null

    fun load(id: Long) {
        // Only the vote detail is reset to Loading here. The product state keeps its last value
        // until the new collection emits.
        voteDetailState.value = LoadResult(LoadResult.Loading)
        // Cancels the previous job first, so only one collection writes to productState at a time.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {

            val badgeType = BadgeType.DEFAULT
            val welveLioVoteDetails = listOf<WelveLioMarketDataViewState>(
                WelveLioMarketDataViewState(
                    "Потенциальный рост",
                    "potential_growth",
                    InvestIdeaMarketDataType.PERCENT,
                    "+26%",
                    "Потенциальный рост",
                    false,
                ),
                WelveLioMarketDataViewState(
                    "Прогноз цены",
                    "price",
                    InvestIdeaMarketDataType.CURRENCY,
                    "2 300\u00A0₽",
                    "Прогноз цены",
                    false,
                ),
                WelveLioMarketDataViewState(
                    "Срок",
                    "date",
                    InvestIdeaMarketDataType.DATE,
                    "до\u00A027 июля 2023",
                    "Срок",
                    false,
                ),
                WelveLioMarketDataViewState(
                    "Дивидендная доходность",
                    "dd",
                    InvestIdeaMarketDataType.PERCENT,
                    "14%",
                    "Дивидендная доходность",
                    false,
                ),
                WelveLioMarketDataViewState(
                    "Текущий доход",
                    "current_profit",
                    InvestIdeaMarketDataType.PERCENT,
                    "14,16%",
                    "Текущий доход",
                    true,
                ),
            )
            // Built and published before market data is collected, so the vote detail does not
            // wait on the repository.
            val vote = WelveLioVoteDetailViewState(
                marketData = welveLioVoteDetails,
                voteViewState = WelveLioVoteDetailViewState.VoteViewState(),
                instrumentType = MainType.STOCK_FOREIGN,
            )
            voteDetailState.value = LoadResult(vote)
            // Each emission from the flow updates productState, so collection runs until
            // the next load or until viewModelScope is cancelled.
            repository.getMarketData("ticker", "classCode").collect {
                if (it.isSuccess) {
                    val data = it.getOrThrow()
                    // Runs inside collect, so the profile is fetched again for every emission
                    // rather than once per load.
                    val productData = productDataSource.fetchProfile()
                    // When the mapper returns null, the product state receives a Failure carrying
                    // a parser exception instead of no value.
                    val currencies = productParser.toProductCell(data, productData) ?: LoadResult.Failure(
                        InfoServiceParserException("WelveLio: productData parser error")
                    )
                    AppUtils.emitToFlow(currencies, productState)
                }
                // This check is separate from the isSuccess branch. An emission that carries an
                // exception is turned into a Failure in productState.
                it.exceptionOrNull()
                    ?.let { emitState(LoadResult.Failure(it), productState) }
            }
        }
    }

}
