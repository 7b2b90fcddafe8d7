/*
 * Builds the recipient side of a transfer, deciding which accounts and positions can receive funds
 * given the source account in currentAccount, and how each account row is shown. load starts the
 * base delegate and then collects accountFlow with an AccountCollector. That collector picks the
 * recipient through selectAndPostIndex, putAccount and selectNeighbour. buildAccountViewState
 * first builds an active row and may then wrap it in an inactive state under the ISS rules.
 * filterPositions and matchesFilter narrow the choices, and the consolidated flag switches
 * behaviour throughout.
 */
package inv.feature.briritia.impl.presentation.delegate.account

import android.content.res.Resources
import accountstate.ActiveAccountViewState
import accountstate.BaseAccountViewState
import accountstate.InactiveAccountViewState
import app.clicks.sortedPositions
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.portfolio.positions.AgreementPositionsFull
import ru.melrano.investor.R
import share.app.entity.AccountPositions
import share.app.view.InactiveDescriptionType

/**
 * Делегат списка счетов зачисления.
 */
internal class RecipientAccountsDelegate(
    agreements: MutableStateFlow<List<AgreementPositionsFull>>,
    currentCurrency: kotlinx.coroutines.flow.StateFlow<CurrencyType?>,
    val accountFlow: Flow<Account?>,
    scope: CoroutineScope,
    resources: Resources,
) : BaseAccountsDelegate(agreements, currentCurrency, accountFlow, scope, resources) {

    override fun load(selectedAgreementNumber: String?) {
        super.load(selectedAgreementNumber)
        // The collector is launched in scope after super.load returns, so its emits run alongside
        // the rest of the delegate's work.
        scope.launch { accountFlow.collect(AccountCollector(this@RecipientAccountsDelegate)) }
    }

    override fun buildAccountViewState(
        account: Account,
        currency: CurrencyType?,
        agreement: AgreementPositionsFull,
    ): BaseAccountViewState {
        val availableAccount = createAccountViewState(account, currency, agreement)
        // The active row is built first so that any inactive state can wrap it.
        return allAccountForTransferEl(account, currency, agreement, availableAccount)
    }

    private fun allAccountForTransferEl(
        account: Account,
        balanceCurrency: CurrencyType?,
        agreement: AgreementPositionsFull,
        accountViewState: ActiveAccountViewState,
    ): BaseAccountViewState {
        var allAccountsViewState: BaseAccountViewState = accountViewState
        // currentAccount holds the source account, and every recipient row is judged against it.
        val accountFrom = currentAccount.value
        val consentAgreement = agreement.agreement
        val isScpAgreement = consentAgreement.isScp()
        if (accountFrom != null && accountFrom.isIss()) {
            // счёт списания ИИС: определяем, на какие счета возможен перевод
            val nullEl: Int? = if (consolidated) 8 else null

            // nullEl (8 in consolidated mode, otherwise null) is the third argument of every
            // inactive state in this branch; oneAvailableAccount is true only when the source
            // account's agreement is found and has exactly one account position.
            val accountInAgreement = findAgreement(accountFrom.agreementNumber, agreements.value)
            val availableAgreementAccounts = accountInAgreement?.agreementPositions?.accountPositions
            val oneAvailableAccount =
                accountInAgreement != null && availableAgreementAccounts != null && availableAgreementAccounts.size == 1
            // In consolidated mode, an ISS recipient in an SCP agreement is inactive with no
            // description, and the source account itself is inactive when its agreement has one
            // position and is not SCP.
            if (consolidated) {
                if (account.isIss() && isScpAgreement) {
                    return InactiveAccountViewState(
                        accountViewState,
                        null,
                        nullEl
                    )
                }
                // на ИИС только один рынок
                if (oneAvailableAccount && account == accountFrom && !isScpAgreement) {
                    return InactiveAccountViewState(
                        accountViewState,
                        InactiveDescriptionType.TRANSFER_FROM_IIS_ONLY_ONE_MARKET,
                        nullEl
                    )
                }
            } else {
                // Otherwise every non-ISS recipient is inactive, and an ISS recipient is inactive
                // whenever the source agreement has one position, whether or not it is the source
                // account itself.
                if (!account.isIss()) {
                    return InactiveAccountViewState(
                        accountViewState,
                        InactiveDescriptionType.TRANSFER_FROM_IIS,
                        nullEl
                    )
                } else if (oneAvailableAccount) {
                    return InactiveAccountViewState(
                        accountViewState,
                        InactiveDescriptionType.TRANSFER_FROM_IIS_ONLY_ONE_MARKET,
                        nullEl
                    )
                }
            }
        } else {
            // на ИИС можно зачислять только рубли
            if (consolidated && account.isIss() && balanceCurrency != CurrencyType.RUB) {
                // A null balance currency also differs from RUB here, so such a row becomes
                // inactive too.
                allAccountsViewState = InactiveAccountViewState(
                    accountViewState,
                    InactiveDescriptionType.TRANSFER_IIS_TO_FOREIGN_CURRENCY,
                    null
                )
            }
        }
        // Still the unchanged active state when no rule above applied.
        return allAccountsViewState
    }

    override fun createAccountViewState(
        account: Account,
        balanceCurrency: CurrencyType?,
        agreement: AgreementPositionsFull,
    ): ActiveAccountViewState {
        val availableAgreementAccounts = agreement.agreementPositions

        // Outside consolidated mode these defaults stay: total in RUB, no side text or icon, both
        // chevrons shown, active, balance shown and no market selector.
        var agreementCurrency = CurrencyType.RUB
        var sideText: Int? = null
        var validation = false
        var icon: Int? = null
        var chevronDownSelectorFlag = true
        var chevronRightSelectorFlag = true
        var activeFlag = true
        var balanceFlag = true
        var marketSelectorFlag = false

        if (consolidated) {
            agreementCurrency = balanceCurrency ?: CurrencyType.RUB
            // ошибка по соглашению этого счёта
            val agreementError =
                accountViewStateLiveEvent.value?.takeIf { it.agreementNumber == account.agreementNumber }
            // Only an error whose agreement number matches this account applies; otherwise side
            // text stays null and validation stays false.
            sideText = agreementError?.warnText
            validation = agreementError?.isCritical ?: false

            if (agreement.agreement.isScp()) {
                // An SCP row stays active unless an ISS account would receive a currency other
                // than RUB. Example: ISS with USD gives inactive, while ISS with a null balance
                // currency stays active because agreementCurrency defaulted to RUB.
                activeFlag = !account.isIss() || agreementCurrency == CurrencyType.RUB
                chevronDownSelectorFlag = false
                chevronRightSelectorFlag = false
            } else {
                icon = R.drawable.ic_16_arrow_right
                marketSelectorFlag = true
                // если в валюте нет ни одного рынка, выбор недоступен
                if (filterByCurrency(balanceCurrency, availableAgreementAccounts.accountPositions).isEmpty()) {
                    // This warning replaces any agreement error text, while validation keeps the
                    // value taken from that error.
                    sideText = R.string.no_available_currency_markets_warn
                    chevronRightSelectorFlag = false
                    balanceFlag = false
                }
            }
        }
        return ActiveAccountViewState(
            account.agreementName,
            account.agreementNumber,
            account.marketType,
            getAgreementTotal(agreement, agreementCurrency),
            getAccountMoney(availableAgreementAccounts, account, balanceCurrency),
            chevronDownSelectorFlag,
            chevronRightSelectorFlag,
            sideText,
            validation,
            activeFlag,
            icon,
            balanceFlag,
            marketSelectorFlag,
        )
    }

    override fun filterPositions(
        accountPositions: List<AccountPositions>,
        counterCurrency: CurrencyType?,
        isScpAgreement: Boolean,
    ): List<AccountPositions> {
        // исключаем счёт списания
        return if (!consolidated) {
            // Outside consolidated mode the source account is dropped from the currency-filtered
            // positions, so it is never offered as a recipient.
            filterByCurrency(counterCurrency, accountPositions)
                .filter { it.account != currentAccount.value }
        } else {
            if (isScpAgreement) {
                // Scp agreements offer only the first sorted position, and none on an empty list.
                accountPositions.sortedPositions().take(1)
            } else {
                filterByCurrency(counterCurrency, accountPositions)
            }
        }
    }

    override fun matchesFilter(
        account: Account?,
        counterCurrency: CurrencyType?,
        agreement: AgreementPositionsFull,
    ): Boolean {
        // Consolidated mode accepts every agreement.
        if (consolidated) return true

        val filteredAccountPositions = filterPositions(
            accountPositions = agreement.agreementPositions.accountPositions,
            counterCurrency = counterCurrency,
            isScpAgreement = agreement.agreement.isScp(),
        )
        // True only when the agreement has the currency and, for a non-null non-ISS account, the
        // filtered positions hold some account other than it. Example: filtered [X] with account X
        // gives false, [Y] gives true, and an empty list gives false; an ISS or null account skips
        // the position check.
        return !(!hasCurrency(agreement.agreementPositions, counterCurrency)
                || account != null && !account.isIss() && filteredAccountPositions.size <= 1
                && (filteredAccountPositions.size != 1 || filteredAccountPositions.first().account == account))
    }

    /**
     * Автовыбор счёта отключён.
     */
    override val isAutoSelectEnabled: Boolean
        get() = false

    // выбираем соседний счёт в соглашении
    fun selectNeighbour(agreement: AgreementPositionsFull, oldAccount: Account) {
        val availableAgreementAccounts = agreement.agreementPositions

        // The next position in sorted order wins, else the previous one, else the old account.
        // Example: sorted [X, Y, Z] gives Z for Y, Y for Z and X for a lone X; an account not in
        // the list gives index -1 and so the first position.
        val bumpedAccounts = availableAgreementAccounts.accountPositions.sortedPositions()
        val oldPosition = bumpedAccounts.indexOfFirst { it.account == oldAccount }
        val newAccount = when {
            // Consolidated SCP agreements ignore the old account and take the single position
            // filterPositions leaves, which is the first in sorted order.
            consolidated && agreement.agreement.isScp() ->
                filterPositions(
                    accountPositions = availableAgreementAccounts.accountPositions,
                    counterCurrency = null,
                    isScpAgreement = agreement.agreement.isScp()
                ).first().account
            else -> (bumpedAccounts.getOrNull(oldPosition + 1) ?: bumpedAccounts.getOrNull(
                oldPosition - 1
            ))?.account ?: oldAccount
        }
        // The chosen account is stored under the agreement's number, replacing the one held for
        // it.
        putAccount(agreement.agreement.agreementNumber, newAccount)
    }
}
