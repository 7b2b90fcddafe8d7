/*
 * Holds the state of the IPO trade input screen, where the user picks an account and enters an
 * amount. Construction launches IpoTradeViewModelInit in viewModelScope, and that code fills
 * accountSummary and the flows. Every member that reads the summary (header, price text, min
 * amount, validation) must therefore run after that fetch. The entered text and the chosen account
 * are kept in SavedStateHandle so they are restored with it. An amount is valid when it lies
 * between the offering's minAmount and the selected account's balance.
 */
package inv.feature.ipo.trade.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.util.format.Money
import ipoformat.IpoFormatter
import inputsection.InputSectionTextProvider
import ipoinput.InputSectionMapper
import iporepository.IpoOrderService
import iposource.AccountsSource
import iposummary.AccountSummary
import ipo.trade.state.IpoTradeHeaderState
import ipo.trade.state.IpoTradeState
import ipo.trade.state.IpoTradeUiState
import java.math.BigDecimal
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.portfolio.positions2.PositionsRepository
import app.resources.ResourceText
import androidx.lifecycle.viewModelScope
import ipoinput.ConfigSource

/**
 * View model for IPO trade screen.
 */
internal class IpoTradeViewModel(
    internal val orderService: IpoOrderService,
    internal val accountsSource: AccountsSource,
    internal val inputSectionMapper: InputSectionMapper,
    internal val resourceProvider: InputSectionTextProvider,
    internal val externalUriFactory: ExternalUriFactory,
    private val resourceText: ResourceText,
    internal val savedStateStore: SavedStateHandle,
    positionsRepository: PositionsRepository,
) : ViewModel() {
    /**
     * Assigned only inside the init coroutine (IpoTradeViewModelInit); every member reading it
     * throws UninitializedPropertyAccessException if called before that fetch returns.
     */
    internal lateinit var accountSummary: AccountSummary
    /**
     * Null until the init pipeline publishes, and uiFlow hides that initial null.
     */
    internal val uiState = MutableStateFlow<LoadResult<IpoTradeUiState>?>(null)
    val uiFlow = uiState.filterNotNull()

    internal val mutableHeader = MutableStateFlow<IpoTradeHeaderState?>(null)
    val headerState = mutableHeader.filterNotNull()

    /**
     * Starts as Loading, so accountsState has a value from construction, before any accounts
     * arrive.
     */
    internal val mutableAccounts: MutableStateFlow<LoadResult<List<IpoTradeAccount>>> = MutableStateFlow(LoadResult(LoadResult.Loading))
    val accountsState = mutableAccounts.asStateFlow()

    @JvmField
    val snackbarEvents = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val snackbarMessages = snackbarEvents.asSharedFlow()

    internal val resultState = MutableStateFlow<IpoTradeState>(IpoTradeState.Idle)
    internal val isInputFocused = MutableStateFlow(false)

    /**
     * Defaults to an empty string, which parseAmount turns into zero.
     */
    val input = savedStateStore.getLiveData(KEY_INPUT, "")
    val selectedAccount = savedStateStore.getLiveData<IpoTradeAccount?>(KEY_ACCOUNT, null)

    init {
        viewModelScope.launch {
            // Loads the offering, then runs the accounts, form state and commission pipelines.
            with(IpoTradeViewModelInit(this@IpoTradeViewModel, positionsRepository)) { run() }
        }
    }

    /**
     * Calls priceText, so it needs accountSummary to be assigned already.
     */
    internal fun headerState(summary: AccountSummary) = IpoTradeHeaderState(
                name = summary.name,
                ticker = summary.ticker,
                price = priceText(),
                logoUrl = summary.logoUrl,
                type = summary.productType.name
            )

    fun currentSummary() = accountSummary

    fun formatSummaryAmount(): String = Money(
        currentSummary().minAmount,
        currentSummary().currency.name
    ).format()

    /**
     * For example, with minAmount 1000 and a balance of 5000, "1 500,50" parses to 1500.50 and
     * passes, while "500" or "6000" fail. With no account selected every amount fails, because the
     * balance reads as zero.
     */
    fun isValidInput(value: String?): Boolean {
        val amount = parseAmount(value)
        return amount >= currentSummary().minAmount &&
            amount <= availableBalance() &&
            availableBalance() >= currentSummary().minAmount
    }

    /**
     * Zero when no account is selected or the selected account has no balance.
     */
    fun availableBalance(): BigDecimal = selectedAccount.value?.balance?.value ?: BigDecimal.ZERO

    fun priceText(): String = IpoFormatter.formatPrice(
        type = currentSummary().productType,
        minPrice = currentSummary().minPrice,
        maxPrice = currentSummary().maxPrice,
        currency = currentSummary().currency,
        resourceProvider = resourceText
    )

    internal companion object {

        // The keys name saved-state entries, so renaming one loses the value restored under the
        // old key.
        private const val KEY_INPUT = "ipo_trade_input"

        private const val KEY_ACCOUNT = "ipo_trade_account"

        // Treats a comma as a point, keeps the last point as the decimal point and ignores every
        // other non-digit character.
        internal fun parseAmount(value: String?): BigDecimal {
            if (value == null) return BigDecimal.ZERO
            val normalizedValue = value
                .replace(',', '.')
                .filter { it.isDigit() || it == '.' }
                .let { s -> s.lastIndexOf('.').let { i -> if (i < 0) s else s.substring(0, i).replace(".", "") + s.substring(i) } }
            // Input with no digits or points, such as "abc", ends up empty here.
            if (normalizedValue.isEmpty()) return BigDecimal.ZERO
            val countNumbers = normalizedValue.count { it.isDigit() }
            // A value of only points, such as ".", has no digits and returns zero instead of
            // reaching the BigDecimal constructor.
            return if (countNumbers > 0) BigDecimal(normalizedValue) else BigDecimal.ZERO
        }
    }
}
