/*
 * Loads the user's accounts and agreements and keeps one long-running positions stream, then
 * exposes positions per account, per agreement and per full agreement, combined with exchange
 * rates. The first refresh() launches openPositionsSocket on scope. It collects refreshSignal and,
 * for each signal, builds full agreements (accounts grouped under their agreements), subscribes to
 * flowProvider positions, and writes each result to portfolioPositions, socketState and
 * positionsFlow. observePositions joins positionsFlow with exchange rates through a lazily shared
 * flow and splits positions by account, and getAgreementPositions groups that output by agreement
 * number. When isModifiedDesign is on, accounts and agreements come from suspendLoader instead of
 * the mutex-guarded loadData path.
 */
package inv.feature.user.impl.data

import user.agreements.AccountsRepository
import user.agreements.ExchangeRateFlowSource
import user.agreements.UserDataSetter
import user.agreements.UserPortfolioSource
import app.currency5.CurrencyRateSource
import app.portfolio.flags.PortfolioFeatureFlags
import inv.network.api.WebServiceExecutor
import inv.network.entity.account.Account
import inv.network.entity.agreement.Agreement
import inv.network.entity.agreement.AgreementFull
import inv.network.entity.portfolio.PortfolioPositionData
import inv.network.extensions.toInvestorResult
import inv.util.extension.flatMapResultLatest
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.loadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.portfolio2.PortfolioPositionHolder
import app.loader.FlowProvider
import app.loader.SuspendLoader
import app.auth3.SessionController
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions
import app.portfolio.positions.AgreementPositionsFull
import store.AccountsStore
import inv.network.entity.currency.CurrencyType
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

/**
 * Репозиторий для работы с позициями и мультивалютностью.
 */
internal class AccountsRepositoryImpl(
    private val webServiceExecutor: WebServiceExecutor,
    internal val userPortfolioSource: UserPortfolioSource,
    internal val userDataSetter: UserDataSetter,
    private val currencyRateSource: CurrencyRateSource,
    private val accountsStore: AccountsStore,
    private val scope: CoroutineScope,
    private val sessionController: SessionController,
    private val flowProvider: FlowProvider,
    private val suspendLoader: SuspendLoader,
    private val constraintsProvider: ExchangeRateFlowSource,
    private val featureFlags: PortfolioFeatureFlags
) : AccountsRepository {

    /**
     * Latest positions result from the socket, overwritten on every emission in
     * openPositionsSocket and returned by getPortfolioPositions only while the session is active.
     */
    internal var portfolioPositions: InvestorResult<PortfolioPositionData>? = null
    /**
     * Cached slices result; getTransientAgreementsPositions reuses it only when it is a Success
     * and isForce is false.
     */
    private var agreementSlices: InvestorResult<PortfolioPositionHolder>? = null

    /**
     * replay = 1 lets late collectors get the latest result, and the extra buffer slot lets the
     * tryEmit in init succeed before anyone collects.
     */
    internal val positionsFlow =
        MutableSharedFlow<InvestorResult<PortfolioPositionData>>(replay = 1, extraBufferCapacity = 1)
    /**
     * Each emission restarts the load in openPositionsSocket, and collectLatest cancels the one in
     * progress; the replayed Unit from init makes the first collection start loading at once.
     */
    internal val refreshSignal = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    /**
     * Stays null until the first refresh(); after that it mirrors the status of the last positions
     * result without its payload, and refresh() uses it to decide whether to start or re-trigger
     * loading.
     */
    internal val socketState = AtomicReference<InvestorResult<Unit>?>(null)

    /**
     * Serializes loadData calls, so concurrent callers of the same loader wait for each other
     * instead of loading in parallel.
     */
    private val accountsMutex = Mutex()
    private val agreementsMutex = Mutex()

    /**
     * Seeds both replay caches: observers see Loading(null) before the socket opens, and the
     * socket's first collection of refreshSignal triggers a load.
     */
    init {
        positionsFlow.tryEmit(InvestorResult.Loading(null))
        refreshSignal.tryEmit(Unit)
    }

    /**
     * Starts on its first collection and then stays active in scope with one replayed pair.
     * combine waits until both sources have emitted; positionsFlow always has its seeded value, so
     * the rates source decides the first emission.
     */
    private val positionsWithCurrenciesFlow: SharedFlow<Pair<InvestorResult<PortfolioPositionData>, Map<CurrencyType, BigDecimal>>>
            by lazy {
                positionsFlow
                    .combine(constraintsProvider.getExchangeRates()) { positions, rates -> positions to rates }
                    .shareIn(scope, SharingStarted.Lazily, replay = 1)
            }

    /**
     * With the modified design, force is ignored and suspendLoader supplies the accounts;
     * otherwise loadData gets the remote retry loop, the local source, and setAccounts as its
     * onSuccess, all under accountsMutex.
     */
    override suspend fun loadAccounts(force: Boolean): InvestorResult<List<Account>> {
        return if (featureFlags.isModifiedDesign()) {
            suspendLoader.loadItems()
        } else {
            accountsMutex.withLock {
                loadData(
                    forceRefresh = force,
                    remoteLoad = { getAccountsInternal() },
                    localLoad = { userPortfolioSource.getAccounts() },
                    onSuccess = userDataSetter::setAccounts
                )
            }
        }
    }

    override suspend fun loadAgreements(
        force: Boolean,
        onlyOpenedAgreements: Boolean
    ): InvestorResult<List<Agreement>> {
        // With the modified design, force is ignored and refreshItems is used.
        val agreements = if (featureFlags.isModifiedDesign()) {
            suspendLoader.refreshItems()
        } else {
            agreementsMutex.withLock {
                loadData(
                    forceRefresh = force,
                    remoteLoad = { webServiceExecutor.getListAgreement().toInvestorResult { InvestorResult.Success(CodeState.CodeStateMapper.fromCode(it.statusCode), it.data.agreements) } },
                    localLoad = { userPortfolioSource.getAgreements() },
                    onSuccess = userDataSetter::setAgreements
                )
            }
        }

        // Sorting and the filter apply to Success and to Loading that carries data; Error passes
        // through unchanged. When onlyOpenedAgreements is false, the filter keeps every agreement.
        return when (agreements) {
            is InvestorResult.Success -> {
                InvestorResult.Success(
                    code = agreements.code,
                    data = sortAgreements(agreements.data).filter {
                        (it.status == Agreement.AgreementStatus.OPENED)
                                || !onlyOpenedAgreements
                    }
                )
            }

            is InvestorResult.Loading -> InvestorResult.Loading(
                data = agreements.data?.let { data ->
                    sortAgreements(data).filter {
                        (it.status == Agreement.AgreementStatus.OPENED)
                                || !onlyOpenedAgreements
                    }
                }
            )

            is InvestorResult.Error -> agreements
        }
    }

    override suspend fun refresh() {
        // The first call opens the positions socket on scope; a later call asks it for a new load
        // when the last load failed.
        if (socketState.compareAndSet(null, InvestorResult.Loading(null))) {
            // compareAndSet lets only one caller launch the socket, even when several call
            // refresh() at once.
            scope.launch { openPositionsSocket() }
        } else if (socketState.get() is InvestorResult.Error) {
            // While the state is Loading or Success, a call does nothing.
            refreshSignal.emit(Unit)
        }
    }

    /**
     * Does not return on its own, because collecting a SharedFlow never completes; it runs until
     * scope is cancelled.
     */
    suspend fun openPositionsSocket() {
        refreshSignal
            .collectLatest {
                // Reset before each load, so refresh() does not send another signal while this
                // load is running.
                socketState.set(InvestorResult.Loading(null))
                val agreements = getFullAgreements(false)
                flowOf(agreements)
                    .flatMapResultLatest { fullAgreements -> flowProvider.getPositionsFlow(fullAgreements) }
                    .collectLatest { positions ->
                        portfolioPositions = positions
                        // Only the status is kept; an Error is stored as the same object, with its
                        // code.
                        socketState.set(
                            when (positions) {
                                is InvestorResult.Success -> InvestorResult.Success(positions.code, Unit)
                                is InvestorResult.Loading -> InvestorResult.Loading(null)
                                is InvestorResult.Error -> positions
                            }
                        )
                        // The state is updated before the emit, so a collector that reacts to the
                        // emission already sees the matching socketState.
                        positionsFlow.emit(positions)
                    }
            }
    }

    /**
     * An agreement number with no positions gives an empty list in both Success and Loading with
     * data.
     */
    override fun getAgreementPositions(agreement: String): Flow<InvestorResult<List<AccountPositions>>> {
        return getAgreementsPositions().map { result ->
            when (result) {
                is InvestorResult.Success -> InvestorResult.Success(
                    code = result.code,
                    data = result.data[agreement].orEmpty()
                )

                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let { it[agreement].orEmpty() })
                is InvestorResult.Error -> result
            }
        }
    }

    override fun getFullAgreementsPositions(isForce: Boolean): Flow<InvestorResult<List<AgreementPositionsFull>>> {
        // Each agreement with the positions of its own accounts.
        return suspend { loadAgreements(isForce, false) }
            .asFlow()
            .flatMapResultLatest { agreements ->
                getTransientAgreementsPositions(isForce, false)
                    .flatMapResultLatest { holder -> holder.getAccountPositions() }
                    .map { result ->
                        result.map { positions ->
                            agreements.map { agreement ->
                                AgreementPositionsFull(
                                    agreement,
                                    AgreementPositions(agreement.agreementNumber, positions.filter { it.account.agreementNumber == agreement.agreementNumber })
                                )
                            }
                        }
                    }
            }
            .filterNot {
                // A Success with an empty list is dropped, so collectors never receive one;
                // Loading and Error pass through.
                it is InvestorResult.Success && it.data.isEmpty()
            }
    }

    override fun observePositions(): Flow<InvestorResult<List<AccountPositions>>> {
        // Accounts are loaded without force; an empty list gives a single Success(empty) and never
        // subscribes to positions or rates.
        return suspend { loadAccounts(false) }
            .asFlow()
            .flatMapResultLatest { accounts ->
                if (accounts.isNotEmpty()) {
                    // Every new positions or rates value recomputes the split for all accounts.
                    positionsWithCurrenciesFlow.map { (positions, rates) ->
                        when (positions) {
                            is InvestorResult.Success -> InvestorResult.Success(
                                code = positions.code,
                                data = toAccountPositions(accounts, positions.data, rates)
                            )

                            is InvestorResult.Loading -> InvestorResult.Loading(
                                positions.data?.let { toAccountPositions(accounts, it, rates) }
                            )

                            is InvestorResult.Error -> positions
                        }
                    }
                } else {
                    flowOf(InvestorResult.Success(data = emptyList<AccountPositions>()))
                }
            }
    }

    override fun getPortfolioPositions(): InvestorResult<PortfolioPositionData>? {
        return portfolioPositions.takeIf { sessionController.isActive() }
    }

    // region loading data
    internal suspend fun getAccountsInternal(): InvestorResult<List<Account>> {
        // Set once any attempt succeeds, so the final error carries OK in that case and
        // TIMEOUT_ERROR otherwise.
        var code: CodeState? = null
        var attempt = 0
        // повторяем запрос с нарастающей задержкой, пока нет ответа бэкенда и список счетов пуст
        while (attempt < 3) {
            // The delays before attempts one to three are 0, 1000 and 2000 ms.
            delay(attempt * 1000L)
            val result = webServiceExecutor.getAccountAll().toInvestorResult()
            if (result is InvestorResult.Success) {
                // Runs on every successful attempt, including attempts that are retried
                // afterwards.
                accountsStore.saveUserQualificationIfNeeded(result.data.isQualified)
                code = CodeState.OK
            }
            val data = result.getData()
            // Stops when the result carries no data, when the backend has responded, or when
            // accounts were found. Three successes with bcResponseReceived false and no accounts
            // lead to Error(OK) after about 3 s of waiting.
            if (data == null || data.bcResponseReceived || data.accounts.isNotEmpty()) {
                return when (result) {
                    is InvestorResult.Success -> InvestorResult.Success(
                        code = result.code,
                        data = result.data.accounts
                    )

                    is InvestorResult.Loading -> InvestorResult.Loading(result.data?.accounts)
                    is InvestorResult.Error -> result
                }
            }
            attempt++
        }
        return InvestorResult.Error(code ?: CodeState.TIMEOUT_ERROR)
    }

    private fun getAgreementsPositions(): Flow<InvestorResult<Map<String, List<AccountPositions>>>> {
        // groupBy keeps the accounts' order within each agreement.
        return observePositions().map { result ->
            when (result) {
                is InvestorResult.Success -> InvestorResult.Success(
                    code = result.code,
                    data = result.data.groupBy { it.account.agreementNumber }
                )

                is InvestorResult.Loading -> InvestorResult.Loading(
                    result.data?.groupBy { it.account.agreementNumber }
                )

                is InvestorResult.Error -> result
            }
        }
    }

    private fun getTransientAgreementsPositions(
        isForce: Boolean,
        withCurrencies: Boolean
    ): Flow<InvestorResult<PortfolioPositionHolder>> {
        return suspend {
            // Whatever this call loads is stored; an Error or Loading result is reloaded on the
            // next call.
            val cached = agreementSlices
            // Whatever loadAgreementSlices returns is cached; only a successful result is
            // reused by later calls unless isForce is set.
            if (isForce || cached !is InvestorResult.Success) {
                suspendLoader.loadAgreementSlices(isForce).also { agreementSlices = it }
            } else {
                cached
            }
        }
            .asFlow()
            .flatMapConcat { slices -> flowProvider.getSlicesFlow(slices, withCurrencies) }
    }

    private suspend fun getFullAgreements(isForce: Boolean): InvestorResult<List<AgreementFull>> {
        // Accounts are loaded first, without force. Agreements are requested only when at least
        // one account exists, so an empty account list gives Success(empty) without a network call
        // for agreements.
        return when (val accounts = loadAccounts(false)) {
            is InvestorResult.Success -> {
                if (accounts.data.isNotEmpty()) {
                    loadAgreements(false, isForce).mapToFullAgreements(accounts.data)
                } else InvestorResult.Success(data = emptyList())
            }

            is InvestorResult.Loading -> {
                val accountsData = accounts.data
                // Loading with null data stays Loading(null) without fetching agreements.
                if (accountsData != null) {
                    val fullAgreements = if (accountsData.isNotEmpty()) {
                        loadAgreements(false, isForce).mapToFullAgreements(accountsData)
                    } else InvestorResult.Success(data = emptyList())
                    // пока счета загружаются, результат остаётся в состоянии загрузки
                    if (fullAgreements is InvestorResult.Success) {
                        // While accounts are still loading, a successful agreements result is
                        // downgraded to Loading so the whole result keeps the loading state.
                        InvestorResult.Loading(fullAgreements.data)
                    } else fullAgreements
                } else InvestorResult.Loading(null)
            }

            is InvestorResult.Error -> accounts
        }
    }

    private fun InvestorResult<List<Agreement>>.mapToFullAgreements(
        accounts: List<Account>
    ): InvestorResult<List<AgreementFull>> {
        return when (this) {
            is InvestorResult.Success -> InvestorResult.Success(
                code = code,
                data = toFullAgreements(data, accounts)
            )

            is InvestorResult.Loading -> InvestorResult.Loading(data?.let { toFullAgreements(it, accounts) })
            is InvestorResult.Error -> this
        }
    }

    private fun toFullAgreements(agreements: List<Agreement>, accounts: List<Account>): List<AgreementFull> {
        // Agreements without accounts get an empty list, and accounts whose agreement number
        // matches no agreement are dropped.
        val accountsByAgreement = accounts.groupBy { it.agreementNumber }
        return agreements.map { agreement ->
            AgreementFull(agreement, accountsByAgreement[agreement.agreementNumber] ?: emptyList())
        }
    }
    // endregion

    private fun toAccountPositions(
        accounts: List<Account>,
        data: PortfolioPositionData,
        exchangeRateMapping: Map<CurrencyType, BigDecimal>
    ): List<AccountPositions> {
        // Every AccountPositions gets the same rates map.
        return accounts.map { account ->
            AccountPositions(account, filterPositions(account, data), exchangeRateMapping)
        }
    }

    private fun filterPositions(account: Account, data: PortfolioPositionData): PortfolioPositionData {
        // An item matches only when its account field equals the account's agreementNumber and its
        // section equals the account's marketType; an agreement with two market types therefore
        // yields two disjoint subsets.
        val items = data.items.filter { item ->
            item.account == account.agreementNumber && item.positionSection == account.marketType
        }
        // The flag is read on every call, so a change takes effect on the next emission.
        return PortfolioPositionData(items, featureFlags.isScpSupportForOldPortfolio())
    }

    /**
     * Сортирует договоры от новых к старым; ИИС ставится сразу после своего базового договора,
     * а если базовый не найден — остаётся на своём месте.
     */
    private fun sortAgreements(agreements: List<Agreement>): List<Agreement> {
        val sorted = agreements.toMutableList()
        // The stable sort keeps agreements with equal timeCreated in their input order.
        sorted.sortByDescending { it.timeCreated }
        // Only the first IIS agreement is moved; any other IIS entries stay where the sort put
        // them.
        val iisIndex = sorted.indexOfFirst { it.agreementType == Agreement.AgreementType.IIS }
        if (iisIndex != -1) {
            val iis = sorted[iisIndex]
            sorted.removeAt(iisIndex)
            val baseIndex = sorted.indexOfFirst { it.agreementNumber == iis.agreementBaseNumber }
            if (baseIndex != -1) {
                // For example, [IIS(base X), Y, X] becomes [Y, X] after removal; X is at index 1,
                // so the IIS goes to index 2, giving [Y, X, IIS].
                sorted.add(baseIndex + 1, iis)
                return sorted
            }
            // The base is missing, so reinserting at the old index restores the sorted order.
            sorted.add(iisIndex, iis)
            return sorted
        }
        return sorted
    }
}
