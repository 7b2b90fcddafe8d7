/*
 * Builds the list items for choosing the sender's agreement and decides which agreements and
 * positions take part in that choice. Each override branches on isSenderMode, which is true here
 * but open to subclasses. In sender mode every agreement matches, SCP agreements are shown as not
 * selectable and IIS accounts can be greyed out. Otherwise only agreements with a positive
 * available balance in the chosen currency pass. load runs the base load, then in sender mode
 * collects currencyFlow so that each currency change runs SelectedAccountCollector;
 * hasPositiveAmount is shared by the filters, the non-positive flag and that collector.
 */
package inv.feature.briritia.impl.presentation.delegate.account

import android.content.res.Resources
import app.portfolio.positions.AgreementPositionsFull
import accountstate.ActiveAccountViewState
import accountstate.InactiveAccountViewState
import accountstate.ListItem
import app.clicks.orderedForSelection
import decimals.isPositive
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions
import share.app.view.InactiveDescriptionType
import java.math.BigDecimal

/**
 * Делегат выбора счёта отправителя.
 *
 * В режиме отправителя ([isSenderMode]) при смене валюты счёт выбирается
 * автоматически через [SelectedAccountCollector].
 */
open class SenderAccountsDelegate(
    agreementsFlow: MutableStateFlow<List<AgreementPositionsFull>>,
    currencyFlow: StateFlow<CurrencyType?>,
    currentAccount: StateFlow<Account?>,
    scope: CoroutineScope,
    resources: Resources
) : BaseAccountsDelegate(agreementsFlow, currencyFlow, currentAccount, scope, resources) {

    /**
     * Режим отправителя: счёт выбирается из всех договоров, без фильтра по остатку
     */
    protected open val isSenderMode: Boolean
        get() = true

    /**
     * The active item is wrapped in an InactiveAccountViewState only for an IIS account in sender
     * mode whose agreement is SCP and when a current account exists; every other case returns the
     * active item unchanged.
     */
    override fun buildAccountViewState(
        account: Account,
        currency: CurrencyType?,
        positions: AgreementPositionsFull
    ): ListItem {
        val baseViewState = createAccountViewState(account, currency, positions)
        var viewState: ListItem = baseViewState
        val scpAcc = currentAccount.value
        val iisProhibited = positions.agreement.isScp
        // preIcon is passed unchanged into both inactive states and is null outside sender mode.
        val preIcon = if (isSenderMode) 8 else null

        if (isSenderMode && account.isIss) {
            when {
                // Example: an IIS account on an SCP agreement with a non-IIS current account
                // becomes inactive with TRANSFER_IIS_WITH_SCP; if the current account is also IIS,
                // it becomes inactive with no description; a null current account matches neither
                // branch.
                iisProhibited && scpAcc != null && !scpAcc.isIss -> {
                    viewState = InactiveAccountViewState(
                        baseViewState,
                        InactiveDescriptionType.TRANSFER_IIS_WITH_SCP,
                        preIcon
                    )
                }
                iisProhibited && scpAcc != null && scpAcc.isIss -> {
                    viewState = InactiveAccountViewState(
                        baseViewState,
                        null,
                        preIcon
                    )
                }
            }
        }
        return viewState
    }

    /**
     * Создаёт [ActiveAccountViewState]. В режиме отправителя учитывает признак СКП договора,
     * предупреждение для текущего договора и наличие позиций в выбранной валюте.
     */
    final override fun createAccountViewState(
        account: Account,
        currency: CurrencyType?,
        positions: AgreementPositionsFull
    ): ActiveAccountViewState {
        // Read once, so the IIS warning check below works on a single snapshot of the current
        // account.
        val as_ = currentAccount.value
        return if (isSenderMode) {
            val c = currency ?: CurrencyType.RUB
            // A warning event applies only to the row whose agreement number equals the event's;
            // every other row gets no text and isCritical false.
            val ev = accountViewStateLiveEvent.value
            val warn = if (ev?.agreementNumber == account.agreementNumber) ev.warnText else null
            val warnCrit = if (ev?.agreementNumber == account.agreementNumber) ev.isCritical else false
            val iscp = positions.agreement.isScp
            // auto is false here, so the currency and balance filter is used rather than the
            // first-position shortcut; SCP agreements never show the delete button.
            val hasPositions = !iscp &&
                filterPositions(positions.agreementPositions.accountPositions, currency, false).isNotEmpty()
            // A non-SCP IIS account while the current account is not IIS gets the fixed block
            // warning resource, replacing any event text, while isCritical still comes from the
            // event.
            val warnRes = if (!iscp && account.isIss && as_ != null && !as_.isIss) {
                R.string.block_transfer_from_iis_warn
            } else {
                warn
            }
            // The total falls back to RUB when no currency is chosen, but currentAmount below
            // receives the nullable currency as it is.
            val total = getAgreementTotal(positions, c)
            // SCP rows cannot be selected, have no arrow icon and show a short agreement number;
            // they are shown deactivated only for a non-IIS account with a total above zero.
            ActiveAccountViewState(
                label = account.agreementName,
                agreementNumber = account.agreementNumber,
                marketType = account.marketType,
                totalAmount = total,
                currentAmount = getAccountMoney(positions.agreementPositions, account, currency),
                canSelect = !iscp,
                showDeleteButton = hasPositions,
                warnText = warnRes,
                isCritical = warnCrit,
                showDeactivated = !iscp || (!account.isIss && total.value > BigDecimal.ZERO),
                postIconRes = if (iscp) null else R.drawable.ic_16_arrow_right,
                showDeactivatedTotalAmount = iscp || hasPositions,
                showAgreementNumFull = !iscp
            )
        } else {
            // Outside sender mode every row is selectable, has no warning and shows the delete
            // button whatever its positions.
            val total = getAgreementTotal(positions, currency ?: CurrencyType.RUB)
            ActiveAccountViewState(
                label = account.agreementName,
                agreementNumber = account.agreementNumber,
                marketType = account.marketType,
                totalAmount = total,
                currentAmount = getAccountMoney(positions.agreementPositions, account, currency),
                canSelect = true,
                showDeleteButton = true,
                warnText = null,
                isCritical = false,
                showDeactivated = true,
                postIconRes = null,
                showDeactivatedTotalAmount = true,
                showAgreementNumFull = false
            )
        }
    }

    /**
     * Фильтрация позиций:
     * - Если [isSenderMode] = true и [auto] = true — оставляем только первую позицию.
     * - Иначе — позиции в выбранной валюте с положительным доступным остатком.
     */
    final override fun filterPositions(
        positions: List<AccountPositions>,
        currency: CurrencyType?,
        auto: Boolean
    ): List<AccountPositions> {
        // In sender mode with auto set, currency and balance are ignored.
        return if (isSenderMode && auto) {
            // The first ordered position alone; an empty list stays empty.
            positions.orderedForSelection().take(1)
        } else {
            val byCur = filterByCurrency(currency, positions)
            // With a null currency the predicate is false for every position, so the result is
            // empty.
            byCur.filter { currency != null && it.getAvailableBalance(currency, isSenderMode).isPositive() }
        }
    }

    /**
     * Есть ли договоры без положительного доступного остатка в выбранной валюте.
     * В режиме отправителя всегда `false`.
     */
    fun hasSomeNonPositiveAccountsFlow(): Flow<Boolean> =
        combine(agreementsFlow, currencyFlow) { agreements, currency ->
            !isSenderMode && agreements.isNotEmpty() &&
                agreements.any { !hasPositiveAmount(it.agreementPositions, currency) }
        }

    /**
     * Outside sender mode an agreement must both hold the currency and have a positive available
     * balance in it.
     */
    final override fun matchesFilter(
        account: Account?,
        currency: CurrencyType?,
        positions: AgreementPositionsFull
    ): Boolean {
        return isSenderMode || (hasCurrency(positions.agreementPositions, currency) && hasPositiveAmount(positions.agreementPositions, currency))
    }

    /**
     * Запускает загрузку и в режиме отправителя подписывает [SelectedAccountCollector]
     * на [currencyFlow], который выбирает подходящий счёт при смене валюты.
     */
    final override fun load(agreementNumber: String?) {
        // Base loading starts first; the collector reads agreementsState.value on each currency
        // emission, so its choice depends on what has been loaded by then.
        super.load(agreementNumber)
        if (isSenderMode) {
            // currencyFlow is a StateFlow, so this collection emits the current currency first and
            // does not finish by itself; each load call launches one more collector in scope.
            scope.launch {
                currencyFlow.collect(SelectedAccountCollector(this@SenderAccountsDelegate, agreementNumber))
            }
        }
    }

    /** Есть ли в [pos] хоть один положительный доступный остаток в заданной [currency]. */
    fun hasPositiveAmount(pos: AgreementPositions, currency: CurrencyType?): Boolean =
        pos.accountPositions.any {
            // Example: positions with available balances 0 and 5 in the currency give true; a null
            // currency or an empty position list gives false.
            currency != null && it.getAvailableBalance(currency, isSenderMode).isPositive()
        }

}
