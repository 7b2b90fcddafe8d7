/*
 * Turns portfolio assets into ProductCellVO view objects for a product list, building each visible
 * text together with its TalkBack content description. buildCell picks the path by asset subtype:
 * common assets go through buildCommonCell, which needs a non-null period, and currency assets go
 * through buildCurrencyCell, which treats RUB differently from other currencies. Each spoken
 * string is put together in a StringBuilder: MiscHelpers.appendResource adds a resource label,
 * then a TalkbackHelper call adds the spoken value. toInstrumentType is shared by both paths and
 * maps the asset type to the design system's instrument type.
 */
package app.portfolio.converter

import android.text.SpannableStringBuilder
import assets.Asset
import app.agreement.CommonAsset
import app.agreement.CurrencyAsset
import app.display.DesignInstrumentId
import app.display.DisplayText
import inv.accessibility.talkback.TalkbackHelper
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.design.components.cell.InstrumentType
import inv.feature.portfolio.core.api.domain.model.AssetType
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency
import money.MoneyValueVO
import ru.melrano.investor.R
import app.resources.ResourceText
import unnamed.CommonUtils2
import app.util2.MiscHelpers

class ProductCellFactory internal constructor(
    private val resources: ResourceText,
    private val helper: ContractConverter,
    private val converter: PeriodFormatter,
    private val talkback: TalkbackHelper
) {

    /**
     * period is force-unwrapped only on the CommonAsset path, so a null period throws
     * NullPointerException there but is ignored for a CurrencyAsset; any other Asset subtype
     * throws NoWhenBranchMatchedException.
     */
    fun buildCell(asset: Asset, period: DiffPeriod?): RequklerProductCell.ProductCellVO {
        if (asset is CommonAsset) {
            return buildCommonCell(asset, period!!)
        } else if (asset is CurrencyAsset) {
            return buildCurrencyCell(asset)
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * The info area shows the balance with its currency symbol, the subtitle depends on the asset
     * type, and additionalInfo carries an income text built from the diff chosen by period.
     */
    private fun buildCommonCell(
        asset: CommonAsset,
        period: DiffPeriod
    ): RequklerProductCell.ProductCellVO {
        // The currency comes from the balance, so an asset without a balance never gets an income
        // text, even when a diff exists.
        val currency = if (asset.balance != null) asset.balance!!.currency else null
        // The period chooses the diff behind the income text: today's change for TODAY, the full
        // change for ALL.
        val diff = when (period) {
            DiffPeriod.TODAY -> asset.todayDiff
            DiffPeriod.ALL -> asset.fullDiff
        }
        // Both the absolute value and the relative part must be non-null for the diff to count
        // toward the subtitle or the income text.
        val diffAbs = if (diff != null) diff.absolute?.value else null
        val diffRel = if (diff != null) diff.relative else null
        val costText: String?
        var isRatingBarVisible: Boolean
        // The info text needs both a balance and its value; otherwise it is empty and the info
        // area is hidden.
        if (asset.balance != null && asset.balance!!.value != null) {
            costText = (asset.balance?.value?.let { CommonUtils2.formatDecimal(it, 2, 6) }
                    + " " + asset.balance?.currency?.symbol)
            isRatingBarVisible = true
        } else {
            costText = ""
            isRatingBarVisible = false
        }

        // The title alone is shown only when there is neither a diff nor a balance value
        val hasSubtitle = (diffAbs != null && diffRel != null) || (asset.balance != null && asset.balance!!.value != null)
        // This value is passed as isNoData, so a cell with neither a full diff nor a balance value
        // is marked as having no data.
        val isTitleVisible = !hasSubtitle
        // A balance value alone already makes hasSubtitle true, so this conjunction never clears a
        // flag that the balance branch set.
        isRatingBarVisible = isRatingBarVisible && hasSubtitle
        val subtitleText: String?
        var subtitleContentDescription: String?
        val assetType = asset.assetType
        val count = asset.count
        val market = asset.marketType
        // Only BONDS, FUNDS and STOCKS build a subtitle; every other type gets empty texts,
        // although isSubtitleVisible is still passed as true.
        when (assetType) {
            AssetType.BONDS -> {
                // The redemption time is formatted by PeriodFormatter; a null or blank result
                // leaves the redemption part out.
                val redeemTime = converter.convert(asset.redemptionTime)
                // The dot_text resource is the separator placed between subtitle parts.
                val dotString = resources!!.getText(R.string.dot_text, "")
                val subtitle = SpannableStringBuilder()
                val contentDescription = StringBuilder()
                // Assets on the OTC market get a fixed prefix and separator in the subtitle, and a
                // spoken OTC label at the start of the description.
                if (market == MarketType.OTC) {
                    subtitle.append("ВБ").append(" ").append(dotString)
                        .append(" ")
                    MiscHelpers.appendResource(
                        resources,
                        R.string.portfolio_cell_OTC_MARKET_content_description,
                        "",
                        contentDescription,
                        " ,"
                    )
                }
                // The same formatted count is shown with the pieces suffix and spoken through
                // vocalizeNumbers; getPieces receives count.toInt(), so a count of 2.5 is passed
                // as 2.
                val countString = CommonUtils2.formatDecimal(count, 2, 4)
                subtitle.append(countString).append(" шт")
                MiscHelpers.appendResource(
                    resources,
                    R.string.portfolio_cell_count_content_description,
                    "",
                    contentDescription,
                    " "
                )
                contentDescription.append(talkback!!.vocalizeNumbers(countString, false))
                    .append(" ").append(resources!!.getPieces(count.toInt())).append(" , ")
                // For an OTC bond with count 3 and redemption text R, the subtitle reads: prefix,
                // dot, the count with its suffix, dot, R. R is also spoken as a short date.
                if (redeemTime != null && !redeemTime.isBlank()) {
                    subtitle.append(" ").append(dotString)
                        .append(" ").append(redeemTime)
                    MiscHelpers.appendResource(
                        resources,
                        R.string.portfolio_cell_redemption_time_content_description,
                        "",
                        contentDescription,
                        " "
                    )
                    contentDescription.append(talkback.vocalizeShortDate(redeemTime))
                }
                subtitleText = subtitle.toString()
                subtitleContentDescription = contentDescription.toString()
            }

            AssetType.FUNDS, AssetType.STOCKS -> {
                // The price value comes from asset.price, but its currency symbol comes from the
                // balance, so the two can come from different sources.
                val cost = if (asset.price != null) asset.price!!.value else null
                val currencyCost = if (asset.balance != null) asset.balance!!.currency else null
                val spacer = resources!!.getText(R.string.dot_text, "")
                val subtitle = SpannableStringBuilder()
                val contentDescription = StringBuilder()
                if (market == MarketType.OTC) {
                    subtitle.append("ВБ").append(" ").append(spacer)
                        .append(" ")
                    MiscHelpers.appendResource(
                        resources,
                        R.string.portfolio_cell_OTC_MARKET_content_description,
                        "",
                        contentDescription,
                        " ."
                    )
                }
                val countString = CommonUtils2.formatDecimal(count, 2, 4)
                subtitle.append(countString).append(" шт")
                MiscHelpers.appendResource(
                    resources,
                    R.string.portfolio_cell_count_content_description,
                    "",
                    contentDescription,
                    " "
                )
                contentDescription.append(talkback!!.vocalizeNumbers(countString, false))
                    .append("  ").append(resources!!.getPieces(count.toInt())).append(" ,")
                if (cost != null) {
                    // The number of fraction digits follows the price itself: for 12.350,
                    // remainder(ONE) is 0.350 with scale 3, so 3 is passed; for 100 the scale is
                    // 0; coerceAtLeast turns any negative scale into 0.
                    val costStr = " " + spacer + " " + CommonUtils2.formatDecimal(
                        cost,
                        cost.remainder(BigDecimal.ONE).scale().coerceAtLeast(0),
                        4
                    ) + " " + currencyCost?.symbol
                    subtitle.append(costStr)
                    // The exchange-rate label is built in its own builder and added to the
                    // description together with the spoken price, which includes the leading
                    // separator text.
                    val exrateDescription = StringBuilder()
                    MiscHelpers.appendResource(
                        resources,
                        R.string.portfolio_cell_exrate_content_description,
                        "",
                        exrateDescription,
                        " "
                    )
                    contentDescription.append(
                        exrateDescription.append(
                            talkback!!.vocalize(
                                costStr,
                                currencyCost
                            )
                        ).append(" .").toString()
                    )
                }
                subtitleText = subtitle.toString()
                subtitleContentDescription = contentDescription.toString()
            }

            else -> {
                subtitleText = ""
                subtitleContentDescription = ""
            }
        }
        // The income text is built only when the currency and both diff parts exist, and
        // priceMinScale is fixed at 2.
        var income: DisplayText? = null
        if (currency != null && diffAbs != null && diffRel != null) {
            income = DisplayText.IncomeText(currency, diffAbs, diffRel, priceMinScale = 2)
        }

        // Common cells carry an instrument id made of class code and ticker; currency cells pass
        // null instead.
        val instrumentVO: DesignInstrumentId =
            DesignInstrumentId(asset.id.classCode, asset.id.ticker)
        val productType = toInstrumentType(assetType)
        val title = asset.title
        val titleContentDescription = StringBuilder()
        MiscHelpers.appendResource(
            resources,
            R.string.portfolio_cell_title_content_description,
            "",
            titleContentDescription,
            " "
        )
        titleContentDescription.append(asset.title)
        val logo: Image = Image.ImageUrl(asset.iconUrl)
        val costContentDescription = StringBuilder()
        MiscHelpers.appendResource(
            resources,
            R.string.portfolio_cell_cost_content_description,
            "",
            costContentDescription,
            " "
        )
        // costText is empty when there is no balance value, so the spoken cost then holds only the
        // label and the trailing " .".
        costContentDescription.append(
            talkback!!.vocalize(
                costText,
                if (asset.balance != null) asset.balance!!.currency else null
            )
        ).append(" .")
        // Trading activity comes from the asset here, while currency cells are always passed as
        // active.
        val isActive: Boolean = asset.isActiveForTrade
        // The flag computed from the balance and subtitle becomes isInfoVisible, and the no-data
        // flag becomes isNoData.
        return RequklerProductCell.ProductCellVO(
            instrumentVO,
            productType,
            title,
            titleContentDescription.toString(),
            subtitleText,
            subtitleContentDescription,
            logo,
            info = costText,
            infoContentDescription = costContentDescription.toString(),
            isActive = isActive,
            isNoData = isTitleVisible,
            isSubtitleVisible = true,
            isInfoVisible = isRatingBarVisible,
            additionalInfo = income
        )
    }

    /**
     * A RUB asset shows its plain balance with no subtitle; any other currency shows its exchanged
     * balance as info and a subtitle made of the held amount plus, when known, the rate in RUB.
     */
    private fun buildCurrencyCell(asset: CurrencyAsset): RequklerProductCell.ProductCellVO {
        val currency: Currency = asset.currency
        // RUB is recognised by comparing its ISO 4217 code.
        val isRub = currency.getCurrencyCode() == "RUB"

        val title = asset.name
        val logoUrl = asset.iconUrl
        val assetType: AssetType = asset.assetType
        if (isRub) {
            val balanceVO: MoneyValueVO? = asset.balance
            val isRatingBarVisible = balanceVO != null
            // Currency.getSymbol() without arguments uses the default locale, so the RUB symbol
            // shown can differ between devices.
            val costText: String = balanceVO?.let {
                StringBuilder()
                    .append(
                        CommonUtils2.formatDecimal(
                            balanceVO.value,
                            2,
                            6
                        )
                    )
                    .append(" ")
                    .append(Currency.getInstance("RUB").getSymbol())
                    .toString()
            } ?: ""
            val productType = toInstrumentType(assetType)
            val titleContentDescription = StringBuilder()
            MiscHelpers.appendResource(
                resources,
                R.string.portfolio_cell_title_content_description,
                "",
                titleContentDescription,
                " "
            )
            titleContentDescription.append(title)
            val logo: Image = Image.ImageUrl(logoUrl)
            // Unlike the other cost descriptions, this one has no label prefix and is spoken only
            // through vocalizeCurrency.
            val costContentDescription =
                talkback!!.vocalizeCurrency(costText, Currency.getInstance("RUB"))

            return RequklerProductCell.ProductCellVO(
                null,
                productType,
                title,
                titleContentDescription.toString(),
                "",
                null,
                logo,
                info = costText,
                infoContentDescription = costContentDescription,
                isActive = true,
                isNoData = false,
                isSubtitleVisible = false,
                isInfoVisible = isRatingBarVisible,
                additionalInfo = null
            )
        } else {
            // The info text shows the exchanged balance in that balance's own currency, not in the
            // held currency.
            val exchangeBalanceVO: MoneyValueVO? = asset.exchangedBalance
            val isRatingBarVisible = exchangeBalanceVO != null
            val costText: String = exchangeBalanceVO?.let {
                CommonUtils2.formatDecimal(exchangeBalanceVO.value, 2, 6) +
                        " " + exchangeBalanceVO.currency.symbol
            } ?: ""
            val exchangeRate: MoneyValueVO? = asset.exchangeRate
            val exchangeRateDecimal: BigDecimal? = if (exchangeRate != null) exchangeRate.value else null
            val spacer = resources!!.getText(R.string.dot_text, "")
            val subtitle = SpannableStringBuilder()
            val contentDescription = StringBuilder()
            // countStr ends with a space, so when a rate follows, the separator comes right after
            // that space.
            val countStr = CommonUtils2.formatDecimal(asset.totalCount, 2, 4) + " " + currency.symbol + " "
            subtitle.append(countStr)
            MiscHelpers.appendResource(
                resources,
                R.string.portfolio_cell_count_content_description,
                "",
                contentDescription,
                " "
            )
            contentDescription.append(talkback!!.vocalize(countStr, currency))
            // The exchange rate is added only when it is present; it is formatted with its own
            // fraction digits, in the same way as a stock price, and is always labelled with the
            // RUB symbol.
            if (exchangeRateDecimal != null) {
                val exchangeRateStr = " " + CommonUtils2.formatDecimal(
                    exchangeRateDecimal,
                    exchangeRateDecimal.remainder(BigDecimal.ONE).scale().coerceAtLeast(0),
                    4
                ) + " " + Currency.getInstance("RUB").symbol
                subtitle.append(spacer).append(exchangeRateStr)
                MiscHelpers.appendResource(
                    resources,
                    R.string.portfolio_cell_exrate_content_description,
                    "",
                    contentDescription,
                    " "
                )
                contentDescription.append(
                    talkback!!.vocalizeCurrency(
                        exchangeRateStr,
                        Currency.getInstance("RUB")
                    )
                ).append(" .")
            }
            val subtitleText = subtitle.toString()
            val subtitleContentDescription = contentDescription.toString()
            // The cell is marked as having no data whenever the exchange rate is missing, even if
            // an exchanged balance exists.
            val isTitleVisible = exchangeRate == null

            val productType = toInstrumentType(assetType)
            val titleContentDescription = StringBuilder()
            MiscHelpers.appendResource(
                resources,
                R.string.portfolio_cell_title_content_description,
                "",
                titleContentDescription,
                " "
            )
            titleContentDescription.append(title)
            val logo: Image = Image.ImageUrl(logoUrl)

            val costContentDescription = StringBuilder()
            MiscHelpers.appendResource(
                resources,
                R.string.portfolio_cell_cost_content_description,
                "",
                costContentDescription,
                " "
            )
            costContentDescription.append(
                talkback!!.vocalize(
                    costText,
                    if (exchangeBalanceVO != null) exchangeBalanceVO.currency else null
                )
            ).append(" .")

            return RequklerProductCell.ProductCellVO(
                null,
                productType,
                title,
                titleContentDescription.toString(),
                subtitleText,
                subtitleContentDescription,
                logo,
                info = costText,
                infoContentDescription = costContentDescription.toString(),
                isActive = true,
                isNoData = isTitleVisible,
                isSubtitleVisible = true,
                isInfoVisible = isRatingBarVisible,
                additionalInfo = null
            )
        }
    }

    companion object {
        /**
         * The when has no else branch, so adding an AssetType value breaks compilation until it is
         * mapped here. UNKNOWN is shown as ETF, the same as FUNDS.
         */
        fun toInstrumentType(assetType: AssetType): InstrumentType {
            return when (assetType) {
                AssetType.STOCKS -> InstrumentType.STOCK
                AssetType.BONDS -> InstrumentType.BOND
                AssetType.FUNDS -> InstrumentType.ETF
                AssetType.CURRENCIES -> InstrumentType.CURRENCY
                AssetType.UNKNOWN -> InstrumentType.ETF
            }
        }
    }
}
