/*
 * Loads a page of operation history for the user's accounts, adds account, agreement, instrument
 * and currency details to each operation, and lets callers look up or cancel operations held in
 * the shared historyCache. getOperationsHistory loads the accounts, builds an
 * OperationHistoryDescriptor for the year before endTime, fetches it through historyGateway and
 * enriches pages that are not empty. Only a Success page is handed to historyCache. findOperation
 * and cancelOperation read from that cache, so they depend on operations having been stored there
 * first. A successful cancellation is written back to the cache and emitted on operationUpdates.
 */
package inv.feature.history.impl.domain

import accountfilter.filterAccounts
import user.agreements.AccountsRepository
import androidx.activity.t_2
import depository.BuybackFlags
import app.coroutines.DispatcherProvider
import gateway.HistoryGateway
import app.history.mapping.HistoryItemTransformer
import interactor.OperationsHistoryInteractor
import app.history5.HistoryFilter
import history.HistoryFeatureToggles
import app.portfolio.model2.InstrumentShortInfo
import app.portfolio.model2.ItemsPage
import inv.feature.history.api.data.request.OperationHistoryDescriptor
import inv.feature.history.api.domain.model.Operation
import inv.feature.history.api.domain.model.TransactionGroup
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.account.Account
import inv.network.entity.agreement.Agreement
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.instrumentType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.network.entity.portfolio.OperationHistoryItem.Status
import inv.network.entity.portfolio.OperationHistoryItem.Type
import inv.network.entity.portfolio.OperationHistoryItem.TypeStatusGroup
import inv.network.extensions.toInvestorResult
import inv.util.format.Money
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import app.mapper.IpoCancelStatusMapper
import java.math.BigDecimal
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import app.profile.data.ProfileRepository
import share.instrument.data.repository.DictionaryRepository
import historydomain.HistoryRepository

internal class OperationsHistoryInteractorImpl(
    private val dispatchers: DispatcherProvider,
    private val historyGateway: HistoryGateway,
    private val dictionaryRepository: DictionaryRepository,
    private val agreementsRepository: AccountsRepository,
    private val historyCache: HistoryItemTransformer,
    private val tradeCanceller: ProfileRepository,
    private val permissions: BuybackFlags,
    private val featureFlags: HistoryFeatureToggles,
) : OperationsHistoryInteractor {
    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * received the value. A value emitted while there are no subscribers is dropped.
     */
    override val operationUpdates = MutableSharedFlow<Operation>()

    /**
     * Exposes the same cache instance that lookups, labeling and cancellation use, so all of them
     * see one set of operations.
     */
    override val historySource: HistoryItemTransformer get() = historyCache

    /**
     * Reads only the cache and makes no network call. An id that is not cached returns a NOT_FOUND
     * error.
     */
    override fun findOperation(operationId: String): InvestorResult<Operation> {
        val operation = historyCache.findItemById(operationId)
            ?: return InvestorResult.Error(CodeState.NOT_FOUND)
        return InvestorResult.Success(operation)
    }

    /**
     * Runs on the IO dispatcher. endTime is the upper bound of a window that reaches one estimated
     * year back.
     */
    override suspend fun getOperationsHistory(
        endTime: Instant,
        filter: HistoryFilter?,
        instrumentId: String?,
        operationTypesGroup: TypeStatusGroup?
    ): InvestorResult<ItemsPage> = withContext(dispatchers.ioDispatcher) {
        // Page size passed as the request limit.
        val limit = 40

        // Builds the history request for the filtered accounts; enrichment uses all loaded accounts
        suspend fun loadHistory(allAccounts: List<Account>): InvestorResult<ItemsPage> {
            // The filter narrows only the accounts sent in the query. The full list still goes to
            // enrichment, so recipient accounts outside the filter can still be resolved.
            val accounts = if (filter != null) filter.filterAccounts(allAccounts) else allAccounts
            val accountIds = accounts.map(Account::id)
            // A null instrumentId gives an empty list.
            val instrumentIds = instrumentId?.let { listOf(instrumentId) } ?: emptyList()
            // The status set comes from the group, and a null group falls back to all types.
            // ACCEPTED is always removed afterwards, whatever the group.
            val operationTypesByStatus = when (operationTypesGroup) {
                TypeStatusGroup.ACTIVE -> OperationHistoryItem.ACTIVE_OPERATIONS
                TypeStatusGroup.DONE -> OperationHistoryItem.DONE_OPERATIONS
                else -> OperationHistoryItem.ALL_OPERATION_TYPES
            }.filter { type -> type != Status.ACCEPTED }
            // With an instrumentId, the filter's type list is ignored. A fixed base of BUY, SELL,
            // DEPO_INPUT and DEPO_OUTPUT is extended by each enabled flag, so with every flag off
            // exactly those four are sent. Without an instrumentId, the filter's list is used, or
            // the flag-driven allTypes when there is no filter.
            val operationTypes = when {
                instrumentId != null -> buildList {
                    add(Type.BUY)
                    add(Type.SELL)
                    add(Type.DEPO_INPUT)
                    add(Type.DEPO_OUTPUT)
                    if (featureFlags.isIpoSpoEnabled()) {
                        add(Type.IPO)
                        add(Type.SPO)
                    }
                    if (permissions.isVelnoTroBuybackEnabled()) add(Type.DEPOSITORY_BIDS)
                    if (featureFlags.isDepositoryMeetEnabled()) add(Type.DEPOSITORY_MEET)
                    if (featureFlags.isIboEnabled()) add(Type.IBO)
                }
                else -> filter?.getOperationTypeList() ?: OperationHistoryItem.allTypes(
                    permissions.isVelnoTroBuybackEnabled(),
                    featureFlags.isDepositoryMeetEnabled(),
                    featureFlags.isDepositOrWithdrawEnabled(),
                    featureFlags.isIpoSpoEnabled(),
                    featureFlags.isIboEnabled()
                )
            }

            // ChronoUnit.YEARS.duration is 31556952 seconds. For an endTime at epoch second
            // 1000000000 the window runs from 968443048 to 1000000000, sent as doubles.
            val fetchPeriodFrom = endTime.minus(ChronoUnit.YEARS.duration).epochSecond.toDouble()
            val fetchPeriodTo = endTime.epochSecond.toDouble()
            val historyQuery = OperationHistoryDescriptor(
                accountIds = accountIds,
                instrumentIds = instrumentIds,
                operationTypes = operationTypes,
                statuses = operationTypesByStatus,
                startTime = fetchPeriodFrom,
                endTime = fetchPeriodTo,
                limit = limit
            )
            return getOperationsHistoryInternal(historyQuery, allAccounts)
        }

        // If accounts load with Success, history is fetched. If accounts are still Loading with
        // data, history is fetched but a Success is downgraded to Loading, because the accounts
        // may still change. Loading without data returns Loading(null) without any request, and an
        // account Error is returned unchanged.
        val result: InvestorResult<ItemsPage> = when (val accountsResult = agreementsRepository.loadAccounts(false)) {
            is InvestorResult.Success -> loadHistory(accountsResult.data)
            is InvestorResult.Loading -> accountsResult.data?.let { accounts ->
                when (val history = loadHistory(accounts)) {
                    is InvestorResult.Success -> InvestorResult.Loading(history.data)
                    else -> history
                }
            } ?: InvestorResult.Loading(null)
            is InvestorResult.Error -> accountsResult
        }
        // Only a final Success page reaches the cache, with a selector that returns each
        // operation's id. Loading pages are never stored, so their operations cannot be found or
        // cancelled through this class.
        if (result is InvestorResult.Success) {
            historyCache.labelItems(result.data) { operation -> operation.id }
        }
        result
    }

    /**
     * Also called by enrichItems once per enriched page.
     */
    override suspend fun getAgreements(): InvestorResult<List<Agreement>> {
        return agreementsRepository.loadAgreements(false, false)
    }

    /**
     * A miss here returns INVALID_RESULT, not the NOT_FOUND that findOperation returns. The when
     * is exhaustive over the two transaction groups.
     */
    override suspend fun cancelOperation(operationId: String): InvestorResult<Operation> {
        val operation = historyCache.findItemById(operationId)
            ?: return InvestorResult.Error(CodeState.INVALID_RESULT)

        val result = when (operation.transactionGroup) {
            TransactionGroup.TRADE -> cancelTradeOperation(operation)
            TransactionGroup.NON_TRADE -> cancelNotTradeOperation(operation)
        }
        // Only a Success is written back and emitted. A Loading result that holds a CANCELLING
        // copy is returned to the caller but neither cached nor emitted. The emit can suspend
        // until subscribers receive it.
        if (result is InvestorResult.Success) {
            val updatedOperation = result.data
            historyCache.copyWithTitle(updatedOperation, updatedOperation.id)
            operationUpdates.emit(updatedOperation)
        }
        return result
    }

    private suspend fun cancelNotTradeOperation(op: Operation): InvestorResult<Operation> =
        when {
            // Depository bids and tenders are cancelled through tradeCanceller. Its returned
            // operation is used as is, and no status is set locally.
            op.type in listOf(Type.DEPOSITORY_BIDS, Type.DEPOSITORY_TEND) -> {
                // Cancellation of the coroutine is rethrown, any other failure becomes an error result
                val result = try {
                    Result.success(tradeCanceller.updateHistory(op))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // The wrapped Result becomes the InvestorResult that cancelOperation inspects.
                result.toInvestorResult()
            }

            // IPO and SPO take their new status from the gateway response through
            // IpoCancelStatusMapper, not a fixed CANCELLING. A Loading without data stays
            // Loading(null).
            op.type in listOf(Type.IPO, Type.SPO) -> {
                when (val result = historyGateway.cancelIpoSpoOperation(op)) {
                    is InvestorResult.Success -> InvestorResult.Success(
                        result.code,
                        op.copy(status = IpoCancelStatusMapper.toStatus(result.data))
                    )
                    is InvestorResult.Loading -> InvestorResult.Loading(
                        result.data?.let { op.copy(status = IpoCancelStatusMapper.toStatus(it)) }
                    )
                    is InvestorResult.Error -> result
                }
            }

            // For IBO, any accepted request marks the operation CANCELLING locally without waiting
            // for a final state.
            op.type == Type.IBO -> {
                when (val result = historyGateway.cancelIboOperation(op)) {
                    is InvestorResult.Success -> InvestorResult.Success(
                        result.code,
                        op.copy(status = Status.CANCELLING)
                    )
                    is InvestorResult.Loading -> InvestorResult.Loading(
                        result.data?.let { op.copy(status = Status.CANCELLING) }
                    )
                    is InvestorResult.Error -> result
                }
            }

            else -> {
                // All other non-trade types. A response whose status flag is false becomes
                // INVALID_RESULT even though the call succeeded, in both Success and Loading.
                // Loading with no response stays Loading(null).
                when (val result = historyGateway.cancelBririTiaOperation(op)) {
                    is InvestorResult.Success ->
                        if (result.data.status) {
                            InvestorResult.Success(result.code, op.copy(status = Status.CANCELLING))
                        } else {
                            InvestorResult.Error(CodeState.INVALID_RESULT)
                        }
                    is InvestorResult.Loading -> {
                        val response = result.data
                        when {
                            response == null -> InvestorResult.Loading(null)
                            response.status -> InvestorResult.Loading(op.copy(status = Status.CANCELLING))
                            else -> InvestorResult.Error(CodeState.INVALID_RESULT)
                        }
                    }
                    is InvestorResult.Error -> result
                }
            }
        }


    /**
     * A trade cancellation reports CANCELLING as soon as the gateway accepts it. Gateway errors
     * pass through unchanged.
     */
    private suspend fun cancelTradeOperation(op: Operation): InvestorResult<Operation> =
        when (val result = historyGateway.cancelTradeOperation(op)) {
            is InvestorResult.Success -> InvestorResult.Success(
                result.code,
                op.copy(status = Status.CANCELLING)
            )
            is InvestorResult.Loading -> InvestorResult.Loading(
                result.data?.let { op.copy(status = Status.CANCELLING) }
            )
            is InvestorResult.Error -> result
        }


    /**
     * Returns a symbol only for CURRENCY instruments, and null for anything else or a missing
     * instrument. With the flag on it uses the operation's own type and denominationCurrency. With
     * the flag off it uses the looked-up instrument's type and asset.
     */
    private fun resolveCurrency(op: Operation, iis: InvInstrumentShort?): String? {
        return if (featureFlags.useOperationInstrumentInfo())
            op.takeIf { op.instrumentShortInfo.type == InstrumentType.CURRENCY }
                ?.let { Money(currency = it.denominationCurrency ?: "").getCurrencySymbol() }
        else
            iis?.takeIf { it.instrumentType == InstrumentType.CURRENCY }?.let { Money(currency = it.asset).getCurrencySymbol() }
    }

    /**
     * With the flag off, the looked-up instrument overrides type, typeName, assetId, faceValue and
     * minStep. If no instrument was found, the first three become null and the last two become
     * zero.
     */
    private fun buildInstrumentInfo(op: Operation, iis: InvInstrumentShort?): InstrumentShortInfo {
        return if (featureFlags.useOperationInstrumentInfo()) {
            op.instrumentShortInfo
        } else {
            op.instrumentShortInfo.copy(
                type = iis?.instrumentType,
                typeName = iis?.typeName,
                assetId = iis?.assetId,
                faceValue = iis?.faceValue ?: BigDecimal.ZERO,
                minStep = iis?.minStep ?: BigDecimal.ZERO
            )
        }
    }

    /**
     * With the flag on, no request is made, since the operation's own info is used. Otherwise
     * blank ids are dropped and duplicates merged, so ids A, blank, A, B request only A and B.
     * With no ids left, the dictionary is not called, and missing data gives an empty map.
     */
    private suspend fun loadInstrumentsForOperations(items: ItemsPage): Map<String, InvInstrumentShort> {
        if (featureFlags.useOperationInstrumentInfo()) {
            return emptyMap()
        }
        return items.asSequence()
            .filter { it.instrumentShortInfo.instrumentId.isNotBlank() }
            .map { it.instrumentShortInfo.instrumentId }
            .distinct()
            .toList()
            .ifEmpty { null }
            ?.let { rq ->
                dictionaryRepository
                    .getInstruments(InvInstrumentsRq(rq)).getData()
            }
            ?.associateBy { it.id }
            ?: emptyMap()
    }

    /**
     * Empty pages are returned without enrichment, which skips the dictionary and agreements
     * calls. Loading pages with data are enriched the same way as Success pages.
     */
    private suspend fun getOperationsHistoryInternal(
        operationHistoryDescriptor: OperationHistoryDescriptor,
        accounts: List<Account>,
    ): InvestorResult<ItemsPage> {
        return when (val result = historyGateway.getOperationsHistory(operationHistoryDescriptor)) {
            is InvestorResult.Success -> {
                val items = result.data
                if (items.isEmpty()) InvestorResult.Success(result.code, items)
                else InvestorResult.Success(result.code, enrichItems(items, accounts))
            }
            is InvestorResult.Loading -> {
                val items = result.data
                if (items == null || items.isEmpty()) InvestorResult.Loading(items)
                else InvestorResult.Loading(enrichItems(items, accounts))
            }
            is InvestorResult.Error -> result
        }
    }

    /**
     * Each page makes one batched instrument load and one agreements load, not one per operation.
     */
    private suspend fun enrichItems(
        items: ItemsPage, accounts: List<Account>,
    ): ItemsPage {
        val instruments = loadInstrumentsForOperations(items)
        val accountMap = accounts.associateBy { it.id }
        val agreements = getAgreements().getData() ?: emptyList()
        val out = ArrayList<Operation>(items.size)
        items.forEach { op ->
            val iis = instruments[op.instrumentId]
            // An operation whose account is not among the loaded accounts keeps its original
            // account value.
            val account = accountMap[op.portfolioAccountId]
            val accountShort = account?.let { t_2.toAccountInfo(it) }
            val agreement = agreements.find { it.agreementNumber == accountShort?.agreementNumber }
            // Without a matching agreement the operation is marked as not Scp.
            val isScpOperation = agreement?.isScpOperation(op.timeHappened?.epochSecond) ?: false
            // recipientAccount is always replaced, and becomes null when the recipient id is not
            // among the loaded accounts.
            out += op.copy(
                instrumentShortInfo = buildInstrumentInfo(op, iis),
                account = accountShort ?: op.account,
                recipientAccount = accountMap[op.portfolioAccountIdRecipient]?.let { t_2.toAccountInfo(it) },
                currencySymbol = resolveCurrency(op, iis),
                isScp = isScpOperation
            )
        }
        // hasMore is copied from the fetched page, so paging continues from the gateway's answer,
        // not from the enriched item count.
        return ItemsPage(hasMore = items.hasMore, items = out)
    }

}
