/*
 * Forwards subscription calls to the data source and instrument lookups to the instruments
 * repository, switching each subscription call onto the IO dispatcher. loadInstrumentGroups
 * fetches all subscriptions, buckets them by instrumentId, resolves each bucket's instrument
 * through loadInstrument and sorts the groups, first by position in instrumentTypeOrder, then by
 * sortComparator. A Success result and a Loading result that carries data are grouped the same
 * way, and an Error is returned as is.
 */
package inv.feature.subscription.impl.domain

import app.coroutines.DispatcherProvider
import domain.subscription.SubscriptionDataSource
import domain.subscription.SubscriptionRepository
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.getInstrumentType
import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlinx.coroutines.withContext
import kotlin.comparisons.compareValues
import share.instrument.data.repository.InstrumentsRepository
import subscription.model.SubscriptionPropsModel
import subscription.model.SubscriptionsModel

class SubscriptionInteractorImpl(
    private val subscriptionService: SubscriptionDataSource,
    private val instrumentsRepository: InstrumentsRepository,
    private val dispatchers: DispatcherProvider
) : SubscriptionRepository {
    /**
     * The four pass-through methods add nothing but the switch to the IO dispatcher; results and
     * errors from the data source come back unchanged.
     */
    override suspend fun loadDetails(code: String): InvestorResult<SubscriptionsModel> =
        withContext(dispatchers.getIoDispatcher()) {
            subscriptionService.loadDetails(code)
        }

    override suspend fun loadChips(code: String): InvestorResult<List<SubscriptionPropsModel>> =
        withContext(dispatchers.getIoDispatcher()) {
            subscriptionService.loadChips(code)
        }

    override suspend fun changeAmount(
        code: String,
        amount: BigDecimal,
        changeType: ChangeTypeModel
    ): InvestorResult<Boolean> =
        withContext(dispatchers.getIoDispatcher()) {
            subscriptionService.changeAmount(code, amount, changeType)
        }

    override suspend fun changeLimits(
        code: String,
        amount: BigDecimal,
        limit: BigDecimal,
        changeType: ChangeTypeModel
    ): InvestorResult<Boolean> =
        withContext(dispatchers.getIoDispatcher()) {
            subscriptionService.changeLimits(code, amount, limit, changeType)
        }

    // Groups subscriptions by instrument, loads each instrument and sorts by instrument type order
    override suspend fun loadInstrumentGroups(): InvestorResult<List<Pair<InvestorResult<InvInstrumentShort>, List<SubscriptionPropsModel>>>> =
        withContext(dispatchers.getIoDispatcher()) {
            val result = subscriptionService.loadSubscriptions()
            when (result) {
                is InvestorResult.Success -> {
                    // mutableMapOf keeps keys in first-seen order, and sortedWith is stable, so
                    // equal groups keep that order. For subscriptions with instrumentIds A, B, A
                    // the map becomes A to [first, third] and B to [second].
                    val map: MutableMap<String, MutableList<SubscriptionPropsModel>> = mutableMapOf()
                    result.data.forEach {
                        if (!map.containsKey(it.instrumentId))
                            map[it.instrumentId] = mutableListOf()
                        map[it.instrumentId]?.add(it)
                    }
                    InvestorResult.Success(result.code, map.map {
                        // Each distinct instrumentId triggers its own lookup, one after another. A
                        // failed lookup stays in the pair, so the group is still returned with its
                        // subscriptions.
                        Pair(loadInstrument(it.key), it.value)
                    }.sortedWith(
                        compareBy<Pair<InvestorResult<InvInstrumentShort>, List<SubscriptionPropsModel>>> {
                            // The sort key is STOCK 0, BOND 1, ETF 2 and CURRENCY 3. A type
                            // outside the list, or a lookup whose getData() is null, gives indexOf
                            // -1, which places that group ahead of stocks.
                            instrumentTypeOrder.indexOf(it.first.getData()?.run { getInstrumentType(typeName) })
                        }.thenComparing(sortComparator)
                    ))
                }
                is InvestorResult.Loading -> {
                    // A Loading result without data stays Loading(null). With cached data it is
                    // grouped and sorted like Success, but no code is carried over.
                    if (result.data == null) InvestorResult.Loading(null)
                    else {
                        val map: MutableMap<String, MutableList<SubscriptionPropsModel>> = mutableMapOf()
                        result.data!!.forEach {
                            if (!map.containsKey(it.instrumentId))
                                map[it.instrumentId] = mutableListOf()
                            map[it.instrumentId]?.add(it)
                        }
                        InvestorResult.Loading(map.map {
                            Pair(loadInstrument(it.key), it.value)
                        }.sortedWith(
                            compareBy<Pair<InvestorResult<InvInstrumentShort>, List<SubscriptionPropsModel>>> {
                                instrumentTypeOrder.indexOf(it.first.getData()?.run { getInstrumentType(typeName) })
                            }.thenComparing(sortComparator)
                        ))
                    }
                }
                is InvestorResult.Error -> result
            }
        }

    /**
     * This method does not switch dispatchers itself. Inside loadInstrumentGroups it already runs
     * on the IO dispatcher, but a direct caller keeps its own context.
     */
    override suspend fun loadInstrument(instrumentId: String): InvestorResult<InvInstrumentShort> =
        instrumentsRepository.instrumentSource.findInstrument(
            InvInstrumentsRq(ids = listOf(instrumentId))
        )

    /**
     * Only the position in this list matters, because it is the key that indexOf returns for the
     * primary sort.
     */
    private val instrumentTypeOrder: List<InstrumentType> = listOf(
        InstrumentType.STOCK,
        InstrumentType.BOND,
        InstrumentType.ETF,
        InstrumentType.CURRENCY
    )

    // Orders instruments within the same type by ticker, name or ISIN
    private val sortComparator =
        Comparator<Pair<InvestorResult<InvInstrumentShort>, List<SubscriptionPropsModel>>> { o1, o2 ->
            if (o1.first.getData()?.run { getInstrumentType(typeName) } == InstrumentType.STOCK ||
                o2.first.getData()?.run { getInstrumentType(typeName) } == InstrumentType.STOCK
            )
                // The comparator only breaks ties within one type tier, so both sides normally
                // share a type here. If either side is a stock, the pair is compared by ticker,
                // and compareValues puts a null ticker before a non-null one.
                return@Comparator compareValues(o1.first.getData()?.ticker, o2.first.getData()?.ticker)
            else if (o1.first.getData()?.run { getInstrumentType(typeName) } == InstrumentType.BOND ||
                o2.first.getData()?.run { getInstrumentType(typeName) } == InstrumentType.BOND
            )
                // Bonds are ordered by name, because the stock check above has already failed for
                // both sides.
                return@Comparator compareValues(o1.first.getData()?.name, o2.first.getData()?.name)
            else if (o1.first.getData()?.run { getInstrumentType(typeName) } == InstrumentType.ETF ||
                o2.first.getData()?.run { getInstrumentType(typeName) } == InstrumentType.ETF
            )
                // ETFs are ordered by ticker, like stocks. Every remaining case, including
                // currency, falls through to ordering by ISIN.
                return@Comparator compareValues(o1.first.getData()?.ticker, o2.first.getData()?.ticker)
            else
                return@Comparator compareValues(o1.first.getData()?.isin, o2.first.getData()?.isin)
        }
}
