/*
 * Describes a currency holding of an agreement as an assets.Asset whose type defaults to
 * CURRENCIES, with available, blocked and total counts, its currency, and optional balances and
 * exchange rate.
 */
package app.agreement

import app.money2.Money2

import inv.feature.portfolio.core.api.domain.model.AssetType

import java.math.BigDecimal
import java.util.Currency

data class CurrencyAsset(
    override val assetType: AssetType = AssetType.CURRENCIES,
    val agreementId: String,
    val name: String,
    val iconUrl: String?,
    val balance: Money2?,
    val exchangedBalance: Money2?,
    val availableCount: BigDecimal,
    val blockedCount: BigDecimal,
    val totalCount: BigDecimal,
    val currency: Currency,
    val exchangeRate: Money2?
) : assets.Asset
