/*
 * Describes one non-currency holding within an agreement as an assets.Asset, overriding its asset
 * type and operation status.
 */
package app.agreement

import app.money2.Money2
import app.money2.MoneyDiff

import instrument.InstrumentId

import inv.feature.portfolio.core.api.domain.model.AssetType
import inv.util.instruments.MarketType

import java.math.BigDecimal
import java.time.Period

/**
 * Price, balances and diffs are nullable; count and blockedCount are non-null BigDecimal values;
 * operationStatus defaults to null. The explicit import makes redemptionTime a java.time.Period,
 * not the Period class of this package.
 */
data class CommonAsset(
    override val assetType: AssetType,
    val id: InstrumentId,
    val agreementId: String,
    val title: String,
    val iconUrl: String?,
    val marketType: MarketType,
    val price: Money2?,
    val balance: Money2?,
    val balancePortfolioCurrency: Money2?,
    val todayDiff: MoneyDiff?,
    val fullDiff: MoneyDiff?,
    val isActiveForTrade: Boolean,
    val isQualified: Boolean,
    val count: BigDecimal,
    val blockedCount: BigDecimal,
    override val operationStatus: String? = null,
    val redemptionTime: Period?
) : assets.Asset
