/*
 * Decides which currencies may be offered for an operation and orders currency lists for display.
 * An agreement type is first mapped to an operation type, and that operation's flag supplies a
 * comma-separated whitelist. When whitelisting is enabled and the list is non-empty, a currency
 * passes only if its code is listed. Otherwise it passes if it matches a CurrencyCode entry other
 * than CNY.
 */
package inv.feature.nontrade.impl.presentation.utils

import app.briritia.flags.AccountFlags
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.currency.CurrencyType
import java.util.Currency
import kotlin.NoWhenBranchMatchedException

private val supportedCurrencies = listOf(
    CurrencyType.RUB,
    CurrencyType.USD,
    CurrencyType.EUR,
    CurrencyType.GBP,
    CurrencyType.CHF,
    CurrencyType.AUD
)

internal fun getWhiteList(
    accountFlags: AccountFlags,
    type: OperationType?
): List<String> {
    val whiteListString = when (type) {
        OperationType.WITHDRAWAL -> accountFlags.getFlagValue("withdrawalWhiteList")
        OperationType.TRANSFER -> accountFlags.getFlagValue("transferWhiteList")
        OperationType.REPLENISHMENT -> accountFlags.getFlagValue("topUpWhiteList")
        else -> return emptyList()
    }
    // Entries are split on commas with no trimming, so the flag value "USD,EUR" gives ["USD",
    // "EUR"].
    return whiteListString?.split(",") ?: emptyList()
}

fun Currency.isAvailableForAgreement(
    accountFlags: AccountFlags,
    type: AgreementType?
): Boolean {
    return isAvailableForOperation(
        accountFlags = accountFlags,
        // Agreement types are mapped by their declaration order
        type = when (type?.ordinal) {
            0, 1 -> OperationType.TRANSFER
            2 -> OperationType.WITHDRAWAL
            3 -> OperationType.REPLENISHMENT
            null -> null
            else -> throw NoWhenBranchMatchedException()
        }
    )
}

fun Currency.isAvailableForOperation(
    accountFlags: AccountFlags,
    type: OperationType?
): Boolean {
    val whiteList = getWhiteList(accountFlags, type)
    val enabledFlags = accountFlags.isWhiteListEnabled()
    return if (enabledFlags && whiteList.isNotEmpty()) {
        whiteList.contains(currencyCode)
    } else {
        CurrencyCode.values().any { it.currencyCode == currencyCode && currencyCode != "CNY" }
    }
}

fun List<CurrencyType>.sortInRightOrder(): List<CurrencyType> {
    return sortedBy {
        val i = supportedCurrencies.indexOf(it)
        // Currencies not in the list get Int.MAX_VALUE, so they sort after every supported one,
        // and the stable sortedBy keeps their input order. For example, [CNY, EUR, RUB] becomes
        // [RUB, EUR, CNY].
        if (i == -1) Int.MAX_VALUE else i
    }
}
