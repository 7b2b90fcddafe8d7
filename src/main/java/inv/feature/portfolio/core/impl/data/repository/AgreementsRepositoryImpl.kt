/*
 * Supplies the user's agreements, each with its accounts, for the portfolio feature, reading from
 * PortfolioStore or fetching from the demo or live API depending on session state. Accounts and
 * agreements are each loaded under their own mutex, and network results are written back to the
 * store. An AgreementsUpdater on an IO scope runs compareAndGetAgreements and its results are
 * forwarded into agreementUpdates, which getResultFlow exposes with the latest value replayed.
 * submitChoice sends a rename, asks the updater for a refresh and reports the outcome on the flow
 * from getErrorFlow.
 */
package inv.feature.portfolio.core.impl.data.repository

import account.Account
import qualification.AccountsStore
import app.portfolio.agreement2.AgreementRepository
import app.portfolio.cache.PortfolioStore
import app.positions.config.PositionsConfig
import app.coroutines.DispatcherProvider
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.portfolio.core.impl.data.model.RenameAgreementDto
import inv.feature.portfolio.core.impl.data.service.demo.DemoPortfolioCoreService
import inv.feature.portfolio.core.impl.data.updater.AgreementsUpdater
import inv.util.flow.dematerialize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import portfolio.agreement.AccountConverter
import portfolio.agreement.AgreementConverter
import app.instrument.sync.PortfolioApi
import app.auth3.SessionController
import app.portfolio.toggle.ExpandableState

internal class AgreementsRepositoryImpl(
    private val cache: PortfolioStore,
    private val liveService: PortfolioApi,
    private val accountMapper: AccountConverter,
    private val agreementMapper: AgreementConverter,
    private val accountsStore: AccountsStore,
    private val sessionState: ExpandableState,
    private val demoService: DemoPortfolioCoreService,
    positionsConfig: PositionsConfig,
    dispatcherProvider: DispatcherProvider,
    private val scopeLifecycle: SessionController,
) : AgreementRepository {

    /**
     * Separate locks let an accounts load and an agreements load run at the same time while each
     * one is serialized.
     */
    private val accountsMutex = Mutex()
    private val agreementsMutex = Mutex()

    private val scope = CoroutineScope(dispatcherProvider.ioDispatcher)

    /**
     * A null result means either the session is inactive or compareAndGetAgreements found nothing
     * new.
     */
    private val updater = AgreementsUpdater(positionsConfig, scope) {
        if (!scopeLifecycle.isActive()) return@AgreementsUpdater null
        compareAndGetAgreements()
    }

    /**
     * Replay 1 gives late collectors the latest result, and DROP_OLDEST with one extra slot keeps
     * emit from suspending; stored nulls are filtered out in getResultFlow.
     */
    private val agreementUpdates = MutableSharedFlow<Result<List<Agreement>>?>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * This block has to stay below agreementUpdates because property initializers and init blocks
     * run top to bottom.
     */
    init {
        updater.results
            .onEach { agreementUpdates.emit(it) }
            .launchIn(scope)
    }

    /**
     * With no replay, a rename outcome emitted while nobody collects is lost.
     */
    private val overrideRenameEvents = MutableSharedFlow<Result<String>>(
        replay = 0,
        extraBufferCapacity = 1
    )

    override fun getErrorFlow(): SharedFlow<Result<String>> = overrideRenameEvents.asSharedFlow()

    override suspend fun submitChoice(agreementNumber: String, agreementName: String) {
        val result = try {
            // A non-200 code makes require throw, so it becomes a failure; on success the Boolean
            // only records whether the refresh request was accepted and is not checked afterwards.
            selectService().updateAgreement(RenameAgreementDto(agreementNumber, agreementName)).let {
                require(it.raw().code == 200)
                val sent = updater.requests.trySend(Unit)
                Result.success(sent.isSuccess)
            }
        } catch (e: CancellationException) {
            // Cancellation is propagated instead of being reported as a rename failure
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Exactly one event is emitted per call: the agreement number on success, or the error.
        if (result.isSuccess) {
            overrideRenameEvents.emit(Result.success(agreementNumber))
        }
        result.exceptionOrNull()?.let { error ->
            overrideRenameEvents.emit(Result.failure(error))
        }
    }

    // Returns null when every fresh number/name pair is already present in the cache
    private suspend fun compareAndGetAgreements(): List<Agreement>? {
        // The snapshot must be taken before loadAgreements, which overwrites the stored agreements
        // from the network.
        val cachedAgreements = cache.getAgreements2()
            ?.associate { it.agreementNumber to it.displayName }
        val agreements = loadAgreements(true, true)
        val newAgreements = agreements
            .associate { it.agreementNumber to it.displayName }

        // containsAll lets the store hold extra entries, such as non-opened agreements. Example:
        // stored {A:"x", B:"y"} and fresh {A:"x"} gives null, while fresh {A:"z"} returns the
        // list. A missing snapshot always returns the list, and an empty fresh list with a
        // snapshot present gives null.
        val unchanged = cachedAgreements?.entries?.containsAll(newAgreements.entries) ?: false

        return if (unchanged) {
            null
        } else {
            agreements
        }
    }

    override suspend fun loadAgreements(
        skipCache: Boolean,
        onlyOpened: Boolean
    ): List<Agreement> {
        // Accounts are loaded before agreements, and the two locks are never held together.
        val accounts = loadPendingAgreements(skipCache)
        val agreements = getAgreementsInternal(skipCache, onlyOpened)
        // If either side is empty the whole result is empty, even when the other side has entries.
        return if (accounts.isNotEmpty() && agreements.isNotEmpty()) {
            agreements.map { agreement ->
                Agreement(
                    id = agreement.id,
                    agreementNumber = agreement.agreementNumber,
                    agreementSubType = agreement.agreementSubType,
                    agreementType = agreement.agreementType,
                    displayName = agreement.displayName,
                    agreementBaseNumber = agreement.agreementBaseNumber,
                    isQualified = agreement.isQualified,
                    isScp = agreement.isScp,
                    scpDate = agreement.scpDate,
                    status = agreement.status,
                    tariffCode = agreement.tariffCode,
                    timeCreated = agreement.timeCreated,
                    userId = agreement.userId,
                    marginTradingAvailable = agreement.marginTradingAvailable,
                    isAvailable = agreement.isAvailable,
                    accounts = accounts.filter { it.agreementNumber == agreement.agreementNumber }
                )
            }
        } else {
            emptyList()
        }
    }

    override suspend fun loadPendingAgreements(
        skipCache: Boolean
    ): List<Account> {
        // With skipCache false, a null from the store still falls back to the network.
        return accountsMutex.withLock {
            (if (skipCache) null else cache.getAccounts2()) ?: getAccountsFromNetwork()
        }
    }

    override fun getResultFlow(): Flow<List<Agreement>> {
            // A stale updater is cleared and asked for one refresh when a collector requests the
            // flow.
            if (updater.stale) {
                updater.stale = false
                updater.requests.trySend(Unit)
            }
            return agreementUpdates.filterNotNull().dematerialize()
        }


    private suspend fun getAccountsFromNetwork(): List<Account> {
        val result = selectService().getAccounts()
        // Fetching accounts also records the user's qualification flag.
        accountsStore.saveUserQualificationIfNeeded(result.isQualified)
        return result.accounts
            .map(accountMapper::convert)
            .also { cache.setAccounts(ArrayList(it)) }
    }

    private suspend fun getAgreementsFromNetwork(): List<Agreement> {
        val result = selectService().getAgreements()
            .agreements
            .map(agreementMapper::convert)
        cache.setAgreements(ArrayList(result))
        return result
    }

    private fun selectService(): PortfolioApi {
        // Both the expanded and the collapsed state route calls to the demo service.
        return if (sessionState.isExpanded() || sessionState.isCollapsed()) {
            demoService
        } else {
            liveService
        }
    }

    private suspend fun getAgreementsInternal(
        skipCache: Boolean,
        onlyOpened: Boolean
    ): List<Agreement> {
        return agreementsMutex.withLock {
            // Reordering and the opened-only filter apply to stored data as well as to fresh data.
            val agreements = (if (skipCache) null else cache.getAgreements2()) ?: getAgreementsFromNetwork()
            reorderAgreements(agreements)
                .filter { it.status == Agreement.AgreementStatus.OPENED || !onlyOpened }
        }
    }

    // Newest first; the opened IIS agreement is moved right after the agreement whose number matches its id
    private fun reorderAgreements(list: List<Agreement>): List<Agreement> {
        val result = list.toMutableList()
        // Sorting is by timeCreated in descending order.
        if (result.size > 1) {
            result.sortWith { o1, o2 ->
                o2.timeCreated.compareTo(o1.timeCreated)
            }
        }

        // Only the first opened IIS agreement after sorting is moved.
        val iisIndex = result.indexOfFirst {
            it.agreementType == AgreementType.IIS && it.status == Agreement.AgreementStatus.OPENED
        }

        if (iisIndex == -1) return result

        val iis = result.removeAt(iisIndex)

        // Example: sorted [IIS(id "42"), A, B(number "42")] becomes [A, B] after removal,
        // baseIndex is 1 and the result is [A, B, IIS]. With no match, IIS goes back to its old
        // index and the order is unchanged.
        val baseIndex = result.indexOfFirst {
            it.agreementNumber == iis.id
        }

        return if (baseIndex != -1) {
            result.add(baseIndex + 1, iis)
            result
        } else {
            result.add(iisIndex, iis)
            result
        }
    }
}
