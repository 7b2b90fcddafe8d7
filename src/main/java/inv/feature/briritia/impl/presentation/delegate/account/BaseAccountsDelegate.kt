/*
 * Keeps the user's agreements, the account chosen in each agreement and the balances in the chosen
 * currency, and turns them into list view states and selection events. load starts two collectors:
 * one filters the incoming agreements with matchesFilter into agreementsState and picks an
 * agreement, the other keeps the chosen account valid for the current currency. The chosen
 * agreement number and the agreement-to-account map are the shared state that every view-state
 * flow combines. Subclasses supply filtering and view-state creation, and can override the loading
 * flag and auto-selection.
 */
package inv.feature.briritia.impl.presentation.delegate.account

import android.content.res.Resources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import agreement.error.AgreementErrorModel

import decimals.roundMoney

import listutils.normalized

import app.portfolio.positions.AgreementPositionsFull

import accountstate.ActiveAccountViewState
import accountstate.FinalPlaceholderViewState
import accountstate.ListItem

import inv.core.android.livedata.SingleLiveEvent
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.util.format.Money
import inv.util.instruments.MarketType

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import ru.melrano.investor.R

import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions

/**
 * Общий функционал для работы с имеющимися договорами и счетами пользователя,
 * а также с остатками на счетах в выбранной валюте
 */
abstract class BaseAccountsDelegate(
    internal val agreementsFlow: MutableStateFlow<List<AgreementPositionsFull>>,
    internal val currencyFlow: StateFlow<CurrencyType?>,
    private val accountFlow: Flow<Account?>,
    internal val scope: CoroutineScope,
    private val resources: Resources
) {
    /**
     * Agreements that passed matchesFilter, written only by the first collector in load; the
     * downstream flows ignore its empty value, so nothing is emitted until at least one agreement
     * passes.
     */
    internal val agreementsState = MutableStateFlow(emptyList<AgreementPositionsFull>())

    /**
     * Все договоры до применения фильтра [matchesFilter]
     */
    val filteredAgreementsState = MutableStateFlow(emptyList<AgreementPositionsFull>())

    /**
     * Starts as false; loadingFlow returns it unless a subclass overrides that method, and a true
     * value appends the placeholder item to the account list.
     */
    protected val loadingState = MutableStateFlow(false)

    /**
     * Номер текущего выбранного договора
     */
    internal val selectedAgreementNumber = MutableStateFlow<String?>(null)

    /**
     * Связи договоров и выбранных счетов в них
     */
    internal val accountsByAgreement = MutableStateFlow(emptyMap<String, Account>())

    /**
     * Текущий счет из [accountFlow]
     */
    internal val currentAccount = accountFlow.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Carries the index of the agreement chosen through selectAndPostIndex, posted after the
     * selection state has already been updated.
     */
    private val _selectedIndexLiveEvent = SingleLiveEvent<Int>()
    val selectedIndexLiveEvent = _selectedIndexLiveEvent

    /**
     * Holds the error for the selected account; null means no error, and postAccountState is the
     * only writer.
     */
    private val _accountViewStateLiveEvent = MutableLiveData<AgreementErrorModel?>()
    val accountViewStateLiveEvent = _accountViewStateLiveEvent

    /**
     * Combine emits only after all five sources have produced a value and agreementsState is
     * non-empty, then rebuilds the whole list on any change; distinctUntilChanged stops an equal
     * list from being pushed to the LiveData again.
     */
    @Suppress("UNUSED_PARAMETER")
    private val accountsViewStates = combine(
        agreementsState.filter { it.isNotEmpty() },
        currencyFlow,
        accountsByAgreement,
        accountFlow,
        loadingFlow()
    ) { agreements, currency, selectedAccounts, currentAccount, loading ->
        agreements.mapNotNull { agreement ->
            val agreementPositions = agreement.positions
            // This number is the key into accountsByAgreement, the same key used by putAccount in
            // selectAgreement and in the account-currency collector.
            val agreementNumber = agreementPositions.agreementNumber

            // An explicitly stored account wins; otherwise a fallback is computed from
            // selectPositions against the current account without storing it, and an agreement
            // with neither is dropped from the list by mapNotNull.
            val selectedAccount = selectedAccounts[agreementNumber]
                ?: selectPositions(
                    agreementPositions.accountPositions,
                    currentAccount,
                    agreement.agreement.isScp
                )?.account

            selectedAccount?.let { account ->
                createAccountItem(account, currency, agreement)
            }
        }.let { accountViewStates ->
            return@let if (loading) {
                // While loading is true the placeholder is always the last item, after all
                // agreement items.
                accountViewStates + FinalPlaceholderViewState(resources.getString(R.string.remain_some_accounts_desc))
            } else {
                accountViewStates
            }
        }

    }
        .distinctUntilChanged()

    /**
     * View-модели счетов с выбранной валютой
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    val accountsViewStatesLiveData =
        accountsViewStates.asLiveData(scope.coroutineContext)

    /**
     * View-модель счета, который выбран сейчас
     */
    val currentAccountViewState: Flow<ListItem?> = accountsViewStates.combine(
        selectedAgreementNumber
    ) { viewStates, number ->
        viewStates.firstOrNull { it.title == number}
    }

    /**
     * Выбранный счет
     */
    val selectedAccountPositionsLiveData =
        selectedAccountPositionsFlow().asLiveData(scope.coroutineContext)

    private val _selectedAgreementLiveEvent = MutableLiveData<AgreementPositionsFull?>()
    val selectedAgreementLiveEvent = _selectedAgreementLiveEvent

    /**
     * Элемент списка для счета, по умолчанию [buildAccountViewState]
     */
    open fun createAccountItem(
        account: Account,
        currency: CurrencyType?,
        agreement: AgreementPositionsFull
    ): ListItem {
        // Default chain is createAccountItem to buildAccountViewState to the abstract
        // createAccountViewState, so a subclass can replace the item at any of the three levels.
        return buildAccountViewState(account, currency, agreement)
    }

    /**
     * Задает [ActiveAccountViewState], на основе сведений об аккаунте,
     * валюте и данных об остатках об аккаунта
     */
    open fun buildAccountViewState(
        account: Account,
        currency: CurrencyType?,
        agreement: AgreementPositionsFull
    ): ListItem = createAccountViewState(account, currency, agreement)

    /**
     * [ActiveAccountViewState] счета в договоре [agreement] в валюте [currency]
     */
    abstract fun createAccountViewState(
        account: Account,
        currency: CurrencyType?,
        agreement: AgreementPositionsFull
    ): ActiveAccountViewState

    /**
     * Признак автоматического выбора договора при первой загрузке
     */
    protected open val isAutoSelectEnabled: Boolean get() = true

    /**
     * Фильтр списка позиций по счетам по валюте и признаку [isSCP]
     */
    @Suppress("UNUSED_PARAMETER")
    abstract fun filterPositions(
        positions: List<AccountPositions>,
        currency: CurrencyType?,
        isSCP: Boolean
    ): List<AccountPositions>

    /**
     * Состояние загрузки; пока оно true, в конец списка счетов добавляется заглушка
     */
    open fun loadingFlow(): Flow<Boolean> = loadingState

    /**
     * Позиции выбранного счета в выбранном договоре
     */
    val selectedAccountPositionsFlow: Flow<AccountPositions>
        get() = selectedAccountPositionsFlow()

    /**
     * Each call builds a new cold flow; it emits only when the selected agreement exists in
     * agreementsState and its stored account is still among that agreement's positions, so before
     * putAccount runs for that agreement it emits nothing.
     */
    fun selectedAccountPositionsFlow(): Flow<AccountPositions> {
        return combine(
            agreementsState.filter { it.isNotEmpty() },
            selectedAgreementNumber,
            accountsByAgreement
        ) { agreements, agreementNumber, selectedAccountsByAgreement ->
            agreements.findAgreementPositions(agreementNumber)
                ?.findAccountPositions(selectedAccountsByAgreement)
        }
            .filterNotNull()
    }

    /**
     * Проверяет, подходит ли договор под текущие счет и валюту
     */
    abstract fun matchesFilter(
        account: Account?,
        currency: CurrencyType?,
        agreementFull: AgreementPositionsFull
    ): Boolean

    /**
     * Изначальная загрузка списка договоров и счетов
     */
    open fun load(agreementNumber: String?) {
        // Local to this call and captured by the collector, so each load call gets one
        // first-emission auto-selection; every later emission is handled by the branch that only
        // resets a lost selection.
        var initiated = false
        scope.launch {
            // Re-runs whenever the agreements, the currency or the current account change;
            // filteredAgreementsState receives the list before matchesFilter is applied.
            combine(agreementsFlow, currencyFlow, accountFlow) { agreements, currency, currentAccount ->
                filteredAgreementsState.value = agreements
                agreements.filter { matchesFilter(currentAccount, currency, it) }
            }.collect { filteredAgreements ->
                agreementsState.value = filteredAgreements

                if (filteredAgreements.isNotEmpty()) {
                    val oldSelectedAgreementNumber = selectedAgreementNumber.value
                    // Position of the previously chosen agreement in the new filtered list, or -1.
                    // Example: old number "A", new list [B, C] gives -1.
                    val oldSelectedAgreementIndex =
                        filteredAgreements
                            .firstOrNull { it.agreement.agreementNumber == oldSelectedAgreementNumber }
                            ?.let { filteredAgreements.indexOf(it) } ?: -1

                    if (initiated) {
                        // Resets to index 0 only when something was chosen and it vanished; in the
                        // example above B becomes selected. With nothing chosen yet, for instance
                        // when auto-selection is disabled, the list change selects nothing.
                        if (oldSelectedAgreementIndex == -1 && oldSelectedAgreementNumber != null) {
                            selectAndPostIndex(0)
                        }
                    } else {

                        initiated = true
                        // When disabled, the first emission selects nothing, but initiated is
                        // still set, so later emissions also leave the selection alone.
                        if (isAutoSelectEnabled) {

                            val selectedAgreementIndex = filteredAgreements
                                .indexOfFirst { it.agreement.agreementNumber == agreementNumber }

                            // The requested agreementNumber is preferred; if it is null or not in
                            // the filtered list, the first agreement is chosen.
                            val eventSelectedAgreementIndex = if (selectedAgreementIndex != -1) {
                                selectedAgreementIndex
                            } else {
                                0
                            }
                            selectAndPostIndex(eventSelectedAgreementIndex)
                        }
                    }
                }
            }
        }
        scope.launch {
            // distinctUntilChangedBy on the account id ignores balance updates of the same
            // account, so this collector reacts only to a change of chosen account or of currency.
            selectedAccountPositionsFlow().distinctUntilChangedBy { it.account.id }
                .combine(currencyFlow) { accountPositions, currency ->
                    accountPositions to currency
                }
                .distinctUntilChanged()
                .collect { (accountPositions, currency) ->
                    clearAccountSelection()

                    // Reads the current snapshots of agreementsState and selectedAgreementNumber
                    // rather than the values that produced this emission.
                    val selectedAgreement =
                        agreementsState.value.findAgreement(selectedAgreementNumber.value)
                    // With a null currency the check is skipped and the stored account is kept,
                    // though the error state was already cleared above.
                    if (selectedAgreement != null && currency != null) {
                        val agreementPositions = selectedAgreement.positions.accountPositions
                        val agreement = selectedAgreement.agreement
                        val positionsWithValidCurrency = filterPositions(
                            agreementPositions,
                            currency,
                            agreement.isScp
                        )
                        if (positionsWithValidCurrency.isNotEmpty()) {
                            // If the chosen account is among the positions valid for this currency
                            // it is left as is; otherwise the first valid one is stored, which
                            // changes accountsByAgreement and makes this collector run again for
                            // the new account.
                            val currentPositionsWithValidCurrency = positionsWithValidCurrency
                                .firstOrNull { it.account == accountPositions.account }
                            // Если среди подходящих позиций нет выбранного счета
                            if (currentPositionsWithValidCurrency == null) {
                                // То устанавливаем первый счет из валидных по позиции
                                putAccount(
                                    agreement.agreementNumber,
                                    positionsWithValidCurrency.first().account
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Сумма для позиций по договору в выбранной валюте
     */
    protected fun getAgreementTotal(agreement: AgreementPositionsFull, currency: CurrencyType): Money {
        // In consolidated mode the available balances of all account positions are summed;
        // otherwise the agreement's total balance for the currency is used.
        val positions = agreement.positions
        val summ = if (consolidated) {
            positions.accountPositions.sumOf { it.getAvailableBalance(currency, consolidated) }
        } else {
            positions.getTotalBalance(currency).value
        }

        // After rounding, trailing zeros are stripped, so a value of 100.50 becomes 100.5 before
        // being wrapped with the currency name.
        return Money(summ.roundMoney().stripTrailingZeros(), currency.name)
    }

    /**
     * Найти позиции счета, выбранного для этого договора в [accountsByAgreement]
     */
    private fun AgreementPositions.findAccountPositions(
        accountsByAgreement: Map<String, Account>
    ): AccountPositions? {
        // Returns null when no account is stored for this agreement, or when the stored account is
        // not equal to any current position's account.
        val account = accountsByAgreement[agreementNumber]
        return if (account != null) {
            accountPositions.firstOrNull { it.account == account }
        } else {
            null
        }
    }

    /**
     * Список позиций по счетам, содержащих заданную валюту
     */
    @Suppress("FoldInitializerAndIfToElvis")
    fun List<AccountPositions>.filterByCurrency(currency: CurrencyType?): List<AccountPositions> {
        // normalized is applied in both cases, so a null currency returns the normalized list, not
        // the receiver itself.
        val positions = normalized()
        if (currency == null) {
            return positions
        }

        // Keeps positions whose account currency contains the currency's enum name.
        return positions.filter { accountPositions ->
            return@filter accountPositions.account.currency.contains(currency.name)
        }
    }

    /**
     * Найти договор с заданным номером [agreement]
     */
    internal fun List<AgreementPositionsFull>.findAgreement(
        agreement: String?
    ): AgreementPositionsFull? {
        return firstOrNull { it.agreement.agreementNumber == agreement }
    }

    /**
     * Найти индекс договора с заданным [agreementNumber]
     */
    fun List<AgreementPositionsFull>.findAgreementIndex(
        agreementNumber: String?
    ): Int {
        return indexOfFirst { it.agreement.agreementNumber == agreementNumber }
    }

    /**
     * Найти позиции с заданным [agreementNumber]
     */
    private fun List<AgreementPositionsFull>.findAgreementPositions(
        agreementNumber: String?
    ): AgreementPositions? {
        return firstOrNull { it.agreement.agreementNumber == agreementNumber }?.positions
    }

    /**
     * Проверяет содержат ли конкретные позиции заданную валюту
     */
    @Suppress("unused")
    fun AgreementPositions.hasCurrency(currency: CurrencyType?): Boolean {
        // Null currency yields false here, whereas filterByCurrency treats null as no filter.
        if (currency == null) {
            return false
        }
        return accountPositions.any { positions ->
            positions.account.currency.contains(currency.name)
        }
    }

    /**
     * Выбрать позиции из списка доступных позиций [accountPositions]
     * с учетом контекстного счета [account]
     */
    internal fun selectPositions(
        accountPositions: List<AccountPositions>,
        account: Account?,
        isSCP: Boolean
    ): AccountPositions? {
        // Consolidated SCP agreements go through filterPositions with no currency; a consolidated
        // agreement with exactly one account keeps it even if it is the context account; in every
        // other case the context account is excluded before normalizing.
        val filteredPositions = if (consolidated && isSCP) {
            filterPositions(accountPositions, null, isSCP)
        } else if (consolidated && accountPositions.size == 1) {
            accountPositions
        } else {
            accountPositions.filter { it.account != account }.normalized()
        }

        // The first remaining position is taken. Example: not consolidated, one position whose
        // account equals an ISS context account: filtering removes it, the list is empty, and the
        // second branch returns that single position.
        return when {
            filteredPositions.isNotEmpty() -> {
                filteredPositions[0]
            }

            account?.isIss == true && accountPositions.size == 1 -> {
                accountPositions[0]
            }

            else -> {
                null
            }
        }
    }

    /**
     * Остаток средств на заданном счете в заданной валюте
     */
    protected fun getAccountMoney(
        positions: AgreementPositions,
        account: Account?,
        currency: CurrencyType?
    ): Money? {
        // Matches by account equality; returns null when no position matches or the currency is
        // null.
        val accountPositions =
            positions.accountPositions.firstOrNull { it.account == account }

        return if (accountPositions != null && currency != null) {
            // The balance is not rounded here, unlike getAgreementTotal, and it depends on the
            // consolidated flag at call time.
            val summ: BigDecimal = accountPositions.getAvailableBalance(currency, consolidated)

            Money(summ, currency.name)
        } else {
            null
        }
    }

    /**
     * Выбрать договор с заданным индексом в результирующем списке доступных договоров
     */
    fun selectAgreement(index: Int, openFirstAccount: Boolean) {
        val agreements = agreementsState.value
        // An index at or beyond the list size clears both the agreement event and the selected
        // number.
        if (index < agreements.size) {
            val selectedAgreementFull = agreements[index]
            // The agreement event is set before the number, so LiveData observers see the
            // agreement before the selected-number flows update.
            _selectedAgreementLiveEvent.value = selectedAgreementFull
            selectedAgreementNumber.value = selectedAgreementFull.agreement.agreementNumber

            // если ранее не были выбраны счета в договоре
            if (openFirstAccount) {
                // Only an agreement with no stored account gets one, so a choice made earlier
                // survives switching away and back.
                if (!accountsByAgreement.value.contains(selectedAgreementFull.positions.agreementNumber)) {
                    val currentAccountPositions = selectPositions(
                        selectedAgreementFull.positions.accountPositions,
                        currentAccount.value,
                        selectedAgreementFull.agreement.isScp
                    )
                    if (currentAccountPositions != null) {
                        putAccount(
                            selectedAgreementFull.positions.agreementNumber,
                            currentAccountPositions.account
                        )
                    }
                }
            }

        } else {
            _selectedAgreementLiveEvent.value = null
            selectedAgreementNumber.value = null
        }
    }

    /**
     * Выбрать в текущем договоре счет с заданным типом рынка [classCode]
     */
    fun selectAccountByMarket(
        classCode: MarketType
    ) {
        // This local shadows the property of the same name for the rest of the method.
        val selectedAgreementNumber = selectedAgreementNumber.value

        val positions =
            agreementsState.value.findAgreementPositions(selectedAgreementNumber)

        if (positions != null) {
            // Takes the first account whose market type equals the argument; with no match, or no
            // selected agreement, the stored account is unchanged.
            val accountPositions = positions.accountPositions.firstOrNull { it.account.marketType == classCode }

            if (accountPositions != null) {
                putAccount(positions.agreementNumber, accountPositions.account)
            }
        }
    }

    /**
     * Выбрать договор с заданным индексом и отправить событие с этим индексом;
     * [openFirstAccount] - нужно ли выбрать счет в этом договоре
     */
    fun selectAndPostIndex(index: Int, openFirstAccount: Boolean = true) {
        // Selection happens before the index event, so an index observer that reads the delegate
        // sees the new agreement.
        selectAgreement(index, openFirstAccount)
        _selectedIndexLiveEvent.value = index
    }

    /**
     * Сбросить состояние ошибки счета
     */
    internal fun clearAccountSelection() {
        // The handshake value is irrelevant here, since a null error code ignores it.
        postAccountState(null, false)
    }

    /**
     * Получить текущие данные о позициях выбранного счета
     */
    val selectedAccountPositions: AccountPositions?
        get() = getSelectedAccountPositions()

    /**
     * Synchronous snapshot with the same lookup as selectedAccountPositionsFlow; null when no
     * agreement or stored account matches.
     */
    internal fun getSelectedAccountPositions(): AccountPositions? {
        return agreementsState.value.findAgreementPositions(selectedAgreementNumber.value)
            ?.findAccountPositions(accountsByAgreement.value)
    }

    /**
     * Отправить состояние ошибки [errorCode] для выбранного счета или сбросить его
     */
    fun postAccountState(errorCode: Int?, handshake: Boolean = true) {
        // Alias for the private LiveData, used for both reading and writing the error.
        val currentAccountViewState = _accountViewStateLiveEvent

        if (errorCode == null) {
            if (currentAccountViewState.value != null) { // чтобы предотвратить повторный вызов LiveData.onChanged
                currentAccountViewState.value = null
            }
        } else {
            // An error code is dropped when no selected account positions exist; the agreement
            // number comes from the account, not from selectedAgreementNumber.
            getSelectedAccountPositions()?.let { positions ->
                currentAccountViewState.value = AgreementErrorModel(
                    positions.account.agreementNumber,
                    errorCode,
                    handshake
                )
            }
        }
    }

    /**
     * Read at call time by getAgreementTotal, selectPositions and getAccountMoney; changing it
     * does not make any flow emit again.
     */
    var consolidated = false

    /**
     * Связать счет [account] с договором [agreement]
     */
    internal fun putAccount(agreement: String, account: Account) {
        // A new map replaces the old value, so StateFlow subscribers see the change; storing the
        // same account again gives an equal map and StateFlow emits nothing.
        accountsByAgreement.value = accountsByAgreement.value.plus(agreement to account)
    }

    /**
     * Договоры после фильтра [matchesFilter]
     */
    internal val agreements: MutableStateFlow<List<AgreementPositionsFull>>
        get() = agreementsState

    /**
     * Все договоры до применения фильтра [matchesFilter]
     */
    internal val filteredAgreements: MutableStateFlow<List<AgreementPositionsFull>>
        get() = filteredAgreementsState

    /**
     * Non-extension form of filterByCurrency with the same behaviour, callable without an
     * extension receiver.
     */
    fun filterByCurrency(currency: CurrencyType?, positions: List<AccountPositions>): List<AccountPositions> =
        positions.filterByCurrency(currency)

    /**
     * The extension hasCurrency and this member would have the same JVM signature, so this one is
     * renamed on the JVM.
     */
    @JvmName("hasCurrencyIn")
    fun hasCurrency(positions: AgreementPositions, currency: CurrencyType?): Boolean =
        positions.hasCurrency(currency)

    /**
     * Static helpers that match agreements by number in the same way as the member extensions.
     */
    companion object {
        fun findAgreement(agreementNumber: String?, agreements: List<AgreementPositionsFull>): AgreementPositionsFull? =
            agreements.firstOrNull { it.agreement.agreementNumber == agreementNumber }

        fun indexOfAgreement(agreementNumber: String?, agreements: List<AgreementPositionsFull>): Int =
            agreements.indexOfFirst { it.agreement.agreementNumber == agreementNumber }

        // Forwards with openFirstAccount left at its default of true, so an account is stored if
        // the agreement has none.
        fun selectAndPostIndex(delegate: BaseAccountsDelegate, index: Int) {
            delegate.selectAndPostIndex(index)
        }
    }
}
