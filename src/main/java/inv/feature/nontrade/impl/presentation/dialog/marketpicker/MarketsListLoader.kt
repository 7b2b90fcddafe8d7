/*
 * Loads the agreement named by the picker info, keeps the accounts that match a rule picked by the
 * agreement type, and publishes one picker item per account into viewModel.mutableItems. It then
 * sets the title state in viewModel.mutableState. load must run in a coroutine. If no agreements
 * arrive or none has the given number, it returns before touching either value. Items are always
 * published before the title.
 */
package inv.feature.nontrade.impl.presentation.dialog.marketpicker

import balance.BalanceByCurrencyVO
import decimal.DecimalUtils
import inv.feature.nontrade.api.presentation.model.MarketPickerInfo
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.feature.nontrade.impl.presentation.dialog.marketpicker.model.MarketPickerTitleAction
import inv.feature.nontrade.impl.presentation.utils.isAvailableForAgreement
import inv.util.instruments.MarketType
import kotlinx.coroutines.flow.firstOrNull
import lifecycle.LifecycleScopes
import chart.data2.MarketPickerTitleVO
import chart.data2.MarketPickerVO
import ru.melrano.investor.R
import viewmodel.MarketPickerViewModel
import java.util.Currency

internal class MarketsListLoader(
    private val info: MarketPickerInfo,
    private val viewModel: MarketPickerViewModel
) {

    suspend fun load() {
        // valueOf throws IllegalArgumentException when the stored name matches no constant; the
        // same holds for MarketType on the later line.
        val agreementType = AgreementType.valueOf(info.agreementTypeName)

        // Only the first emission of the flow is read. An empty flow or a failed result returns
        // early.
        val agreements = viewModel.agreementsInteractor
            .getAgreements(agreementType)
            .firstOrNull()
            ?.getOrNull() ?: return

        val agreement = agreements.firstOrNull {
            it.agreementNumber == info.agreementNumber
        } ?: return

        val marketType = MarketType.valueOf(info.marketTypeName)

        // A null name leaves currencyType null. Currency.getInstance throws for a code it does not
        // know.
        val currencyType = info.currencyTypeName?.let {
            Currency.getInstance(it)
        }

        val store = viewModel.store

        // Each kept account is paired with its currency list and mapped to a MarketPickerVO. The
        // list is the requested currency alone when one is given; otherwise it is the account's
        // available currencies, sorted. The item is flagged as selected when its market equals the
        // info's market.
        agreement.accounts
            .filter { account ->
                // Branches follow the declaration order of AgreementType
                when (agreementType.ordinal) {
                    1 -> {
                        // With no requested currency this branch drops every account.
                        currencyType != null && account.currencies.any {
                            it == currencyType
                        }
                    }
                    3 -> {
                        // Kept when at least one of the account's currencies is available for this
                        // agreement type.
                        account.currencies.any {
                            it.isAvailableForAgreement(store, agreementType)
                        }
                    }
                    0, 2 -> {
                        // Kept only when the account's balance in the requested currency is
                        // non-zero.
                        currencyType != null && DecimalUtils.isNotZero(account.calculateBalance(currencyType).value)
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            .map { account ->
                Pair(account, currencyType?.let { listOf(it) } ?: account.currencies.filter { currency ->
                    currency.isAvailableForAgreement(store, agreementType)
                }.sortedWith(MarketCurrencyComparator()))
            }
            .map { (account, currencies) ->
                MarketPickerVO(
                    marketName = LifecycleScopes.getMarketLabelResId(account.marketType),
                    marketType = account.marketType,
                    account.marketType == marketType,
                    balances = currencies.map {
                        // icon stays null when no CurrencyCode entry has this currency code.
                        BalanceByCurrencyVO(
                            icon = CurrencyCode.values().firstOrNull { code -> code.currencyCode == it.currencyCode }?.icon,
                            balance = account.calculateBalance(it).format(),
                            validData = true
                        )
                    }
                )
            }.also {
                viewModel.mutableItems.value = it
            }

        viewModel.mutableState.value = when (agreementType) {
            // TOP_UP always shows the empty-detail text and offers no action.
            AgreementType.TOP_UP -> {
                MarketPickerTitleVO(
                    R.string.select_market_currency_detail_empty,
                    action = MarketPickerTitleAction.NONE
                )
            }
            else -> {
                // Counts accounts with a known market type. For example, 3 gives no text and no
                // action, while 2 shows the hint and the OPEN_EDIT_PAGE action.
                val fullMarketNumber = agreement.accounts
                    .filter { it.marketType != MarketType.UNKNOWN }
                    .size
                MarketPickerTitleVO(
                    when (fullMarketNumber) {
                        3 -> null
                        else -> R.string.no_full_markets_are_visible
                    },
                    action = when (fullMarketNumber) {
                        3 -> MarketPickerTitleAction.NONE
                        else -> MarketPickerTitleAction.OPEN_EDIT_PAGE
                    }
                )
            }
        }
    }

    /**
     * Sorts by CurrencyCode.order, and codes not listed there sort as UNKNOWN; sortedWith is
     * stable, so ties keep account order.
     */
    private class MarketCurrencyComparator : Comparator<Currency> {

        override fun compare(o1: Currency, o2: Currency): Int {
            val cc = CurrencyCode.values()

            // Two currencies missing from CurrencyCode both fall back to UNKNOWN.order, so they
            // compare as equal.
            val first = (cc.firstOrNull { it.currencyCode == o1.currencyCode }
                ?: CurrencyCode.UNKNOWN).order

            val second = (cc.firstOrNull { it.currencyCode == o2.currencyCode }
                ?: CurrencyCode.UNKNOWN).order

            return compareValues(first, second)
        }

    }

}
