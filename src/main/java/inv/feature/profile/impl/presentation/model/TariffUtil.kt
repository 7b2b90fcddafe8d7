/*
 * Builds the display text for the tariff screens: a title and a description for each market block,
 * and label/value rows for commission fees. getCommissionItems turns a commission's single
 * operation rate into at most one row. getVolumeItems sorts the volume brackets and emits one row
 * per bracket, or a single row when there is one bracket or the operation is a note or bond type.
 * Both pass every amount through formatAmount, which picks the format from the amount's unit. The
 * functions hold no state and only read from their arguments and the given Android resources.
 */
package inv.feature.profile.impl.presentation.model

import android.content.Context
import android.content.res.Resources
import decimals.DecimalUtils
import inv.feature.profile.impl.domain.model.TariffCommission
import inv.feature.profile.impl.domain.model.TariffCommission.OperationType
import inv.util.format.Money
import java.math.BigDecimal
import ru.melrano.investor.R
import spans.highlightText
import app.profile.tariff.UnitValue
import app.gift.view.TariffInfoValue
import ui.common.ThemeAttrs

/**
 * Maps each block type to a fixed string resource, and UrgentMarket, OtcMarket and BpifMarket all
 * share the urgent-market description. The `when` is returned as an expression with no else
 * branch, so a new TariffBlockType value will not compile until it gets a case here and in
 * getBlockTitle.
 */
fun TariffBlock.getBlockDescription(resources: Resources): String {
    val tariffBlock = this
    return when (tariffBlock.type) {
        TariffBlockType.FundMarket -> resources.getString(R.string.profile_tariff_fund_market_desc)
        TariffBlockType.CurrencyMarket -> resources.getString(R.string.profile_tariff_currency_market_desc)
        TariffBlockType.UrgentMarket -> resources.getString(R.string.profile_tariff_urgent_market_desc)
        TariffBlockType.OtcMarket -> resources.getString(R.string.profile_tariff_urgent_market_desc)
        TariffBlockType.BondMarket -> resources.getString(R.string.profile_tariff_ofz_desc)
        TariffBlockType.BpifMarket -> resources.getString(R.string.profile_tariff_urgent_market_desc)
    }
}

/**
 * Puts the market name into a title template and colours that name with the brand colour.
 * BondMarket returns a plain string with no highlight, which is why the return type is
 * CharSequence rather than a single span type.
 */
fun TariffBlock.getBlockTitle(context: Context): CharSequence {
    val tariffBlock = this
    val resources = context.resources
    // Resolves the colour from the theme attribute of the given Context. A themed Context is
    // needed here, because Resources alone cannot resolve the attribute.
    val colorSystems = ThemeAttrs.resolveColor(R.attr.ds_colorBrand, context)
    return when (tariffBlock.type) {
        TariffBlockType.FundMarket -> {
            val market = resources.getString(R.string.profile_tariff_fund_market)
            val title = resources.getString(R.string.profile_tariff_deal_title, market)
            highlightText(colorSystems, market, title)
        }
        TariffBlockType.CurrencyMarket -> {
            val market = resources.getString(R.string.profile_tariff_currency_market)
            val title = resources.getString(R.string.profile_tariff_deal_title, market)
            highlightText(colorSystems, market, title)
        }
        TariffBlockType.UrgentMarket -> {
            val market = resources.getString(R.string.profile_tariff_urgent_market)
            val title = resources.getString(R.string.profile_tariff_deal_title, market)
            highlightText(colorSystems, market, title)
        }
        // OTC uses its own template (otc_deal_title) instead of the shared deal_title used by the
        // fund, currency and urgent markets.
        TariffBlockType.OtcMarket -> {
            val market = resources.getString(R.string.profile_tariff_otc_market)
            val title = resources.getString(R.string.profile_tariff_otc_deal_title, market)
            highlightText(colorSystems, market, title)
        }
        // The only branch that returns an unhighlighted string.
        TariffBlockType.BondMarket -> {
            resources.getString(R.string.profile_tariff_ofz_title)
        }
        // BPIF inserts its market name into its own bpif_title template.
        TariffBlockType.BpifMarket -> {
            val market = resources.getString(R.string.profile_tariff_bpif_market)
            val title = resources.getString(R.string.profile_tariff_bpif_title, market)
            highlightText(colorSystems, market, title)
        }
    }
}

/**
 * Returns an empty list when commission.operation is null, and otherwise at most one row. The
 * `when` is a statement, so an operation type not named in it adds no row. `title` is declared
 * without a value and assigned exactly once in each branch.
 */
fun getCommissionItems(commission: TariffCommission, resources: Resources): ArrayList<TariffInfoValue> {
    val listRate = arrayListOf<TariffInfoValue>()
    commission.operation?.let {
        val title: String?
        when (commission.operationType) {
            // These six fee types share the plain transaction label and show the bare formatted
            // amount.
            OperationType.TransactionFee, OperationType.TransactionFeeDerivatives,
            OperationType.TransactionCloseDerivatives, OperationType.TransactionFeeFx,
            OperationType.OfzTransactionFee, OperationType.OtcTransactionFee -> {
                title = resources.getString(R.string.profile_operation_transaction)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
            // Wraps the amount in the per-contract template, for example "X per contract", under
            // the transaction label.
            OperationType.TransactionPurchaseFee -> {
                title = resources.getString(R.string.profile_operation_transaction)
                val price = resources.getString(
                    R.string.profile_operation_value_per_contract,
                    formatAmount(it.amount, resources)
                )
                listRate.add(TariffInfoValue(title, price))
            }
            // Uses the same per-contract wording as the purchase fee, but under the
            // close-transaction label.
            OperationType.TransactionCloseDeliveryFee -> {
                title = resources.getString(R.string.profile_operation_transaction_close)
                val price = resources.getString(
                    R.string.profile_operation_value_per_contract,
                    formatAmount(it.amount, resources)
                )
                listRate.add(TariffInfoValue(title, price))
            }
            OperationType.SubPurchaseFee -> {
                title = resources.getString(R.string.profile_operation_buy)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
            OperationType.SubRepurchaseFee -> {
                title = resources.getString(R.string.profile_operation_sell)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
            OperationType.IISNoteSub -> {
                title = resources.getString(R.string.profile_operation_note_buy)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
            OperationType.IISNoteRedeem -> {
                title = resources.getString(R.string.profile_operation_note_sell)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
            OperationType.OfzSubFee -> {
                title = resources.getString(R.string.profile_operation_buy_bond)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
            OperationType.OfzRedemptionFee -> {
                title = resources.getString(R.string.profile_operation_sell_bond)
                listRate.add(TariffInfoValue(title, formatAmount(it.amount, resources)))
            }
        }
    }
    // Returns a mutable ArrayList, so callers can append more rows to it.
    return listRate
}

fun getVolumeItems(commission: TariffCommission, resources: Resources): ArrayList<TariffInfoValue> {
    val listRate = arrayListOf<TariffInfoValue>()
    // Worked example of the sort: brackets A=[null..100], B=[100..500] and C=[500..null].
    // Comparing B to A gives min 100 > null and max 500 > 100, so the result is 1. Comparing C to
    // B gives min 500 > 100, and the max is null versus 500, where nullsLast puts null higher, so
    // the result is 1. The sorted order is therefore A, B, C, from lowest bracket to highest.
    commission.volumes?.let { volumes ->
        // 1 when both bounds are greater, 0 when both bounds are equal, -1 otherwise. A missing
        // lower bound counts as the lowest, a missing upper bound as the highest.
        val sortedList = volumes.sortedWith { v1, v2 ->
            if (compareValues(v1.minVolume?.value, v2.minVolume?.value) == 1 &&
                nullsLast<BigDecimal>().compare(v1.maxVolume?.value, v2.maxVolume?.value) == 1
            ) {
                1
            } else if (compareValues(v1.minVolume?.value, v2.minVolume?.value) == 0 &&
                compareValues(v1.maxVolume?.value, v2.maxVolume?.value) == 0
            ) {
                // Two missing bounds count as equal.
                0
            } else {
                -1
            }
        }
        // With one bracket, the row uses the same labels as getCommissionItems and no volume
        // range. The amount comes from the bracket's tariffRate instead of commission.operation.
        if (sortedList.size == 1) {
            sortedList[0].let {
                when (commission.operationType) {
                    // The six transaction fee types share the plain transaction label and the bare
                    // amount.
                    OperationType.TransactionFee, OperationType.TransactionFeeDerivatives,
                    OperationType.TransactionCloseDerivatives, OperationType.TransactionFeeFx,
                    OperationType.OfzTransactionFee, OperationType.OtcTransactionFee -> {
                        val title = resources.getString(R.string.profile_operation_transaction)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                    // Keeps the per-contract wording when only one bracket exists.
                    OperationType.TransactionPurchaseFee -> {
                        val title = resources.getString(R.string.profile_operation_transaction)
                        val price = resources.getString(
                            R.string.profile_operation_value_per_contract,
                            formatAmount(it.tariffRate.amount, resources)
                        )
                        listRate.add(TariffInfoValue(title, price))
                    }
                    // Close-delivery fee with one bracket: close-transaction label plus the
                    // per-contract amount.
                    OperationType.TransactionCloseDeliveryFee -> {
                        val title = resources.getString(R.string.profile_operation_transaction_close)
                        val price = resources.getString(
                            R.string.profile_operation_value_per_contract,
                            formatAmount(it.tariffRate.amount, resources)
                        )
                        listRate.add(TariffInfoValue(title, price))
                    }
                    // SubPurchaseFee, SubRepurchaseFee, IISNoteSub, IISNoteRedeem, OfzSubFee and
                    // OfzRedemptionFee each map to their own label with the bare amount, as in
                    // getCommissionItems.
                    OperationType.SubPurchaseFee -> {
                        val title = resources.getString(R.string.profile_operation_buy)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                    OperationType.SubRepurchaseFee -> {
                        val title = resources.getString(R.string.profile_operation_sell)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                    OperationType.IISNoteSub -> {
                        val title = resources.getString(R.string.profile_operation_note_buy)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                    OperationType.IISNoteRedeem -> {
                        val title = resources.getString(R.string.profile_operation_note_sell)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                    OperationType.OfzSubFee -> {
                        val title = resources.getString(R.string.profile_operation_buy_bond)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                    OperationType.OfzRedemptionFee -> {
                        val title = resources.getString(R.string.profile_operation_sell_bond)
                        listRate.add(TariffInfoValue(title, formatAmount(it.tariffRate.amount, resources)))
                    }
                }
            }
        } else {
            // Reached for two or more brackets, and also for an empty volumes list. Because size 1
            // was handled above, index 0 and index size-1 are always different rows in the loops
            // below. A type not named here falls to else and adds no rows.
            when (commission.operationType) {
                OperationType.TransactionFee, OperationType.TransactionFeeDerivatives,
                OperationType.TransactionPurchaseFee, OperationType.TransactionCloseDerivatives,
                OperationType.TransactionFeeFx, OperationType.OfzTransactionFee,
                OperationType.OtcTransactionFee -> {
                    // Labels rows by position in the sorted list: the first row by its upper bound
                    // only, the last by its lower bound only, and the middle rows by both bounds.
                    // For A=[null..100], B=[100..500] and C=[500..null] this gives
                    // volume_min(100), volume_middle(100, 500) and volume_max(500), each followed
                    // by that bracket's rate.
                    sortedList.forEachIndexed { index, valueVolume ->
                        when (index) {
                            0 -> {
                                // A missing maxVolume is passed to the template as a null argument
                                // instead of being skipped.
                                val title = resources.getString(
                                    R.string.profile_volume_min,
                                    valueVolume.maxVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                            // Placed after the `0 ->` case, so for two brackets index 1 matches
                            // here and is labelled as the top bracket.
                            sortedList.size - 1 -> {
                                val title = resources.getString(
                                    R.string.profile_volume_max,
                                    valueVolume.minVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                            else -> {
                                // Middle brackets show both bounds; either bound may be passed as
                                // null if it is missing.
                                val title = resources.getString(
                                    R.string.profile_volume_middle,
                                    valueVolume.minVolume?.let { formatAmount(it, resources) },
                                    valueVolume.maxVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                        }
                    }
                }
                // Same layout as the transaction types, but the end rows use the volume_min_sell
                // and volume_max_sell templates. Middle rows use the shared volume_middle
                // template.
                OperationType.SubPurchaseFee -> {
                    sortedList.forEachIndexed { index, valueVolume ->
                        when (index) {
                            0 -> {
                                val title = resources.getString(
                                    R.string.profile_volume_min_sell,
                                    valueVolume.maxVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                            sortedList.size - 1 -> {
                                val title = resources.getString(
                                    R.string.profile_volume_max_sell,
                                    valueVolume.minVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                            else -> {
                                val title = resources.getString(
                                    R.string.profile_volume_middle,
                                    valueVolume.minVolume?.let { formatAmount(it, resources) },
                                    valueVolume.maxVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                        }
                    }
                }
                // Same layout again, with the volume_min_buy and volume_max_buy templates for the
                // first and last rows.
                OperationType.SubRepurchaseFee -> {
                    sortedList.forEachIndexed { index, valueVolume ->
                        when (index) {
                            0 -> {
                                val title = resources.getString(
                                    R.string.profile_volume_min_buy,
                                    valueVolume.maxVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                            sortedList.size - 1 -> {
                                val title = resources.getString(
                                    R.string.profile_volume_max_buy,
                                    valueVolume.minVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                            else -> {
                                val title = resources.getString(
                                    R.string.profile_volume_middle,
                                    valueVolume.minVolume?.let { formatAmount(it, resources) },
                                    valueVolume.maxVolume?.let { formatAmount(it, resources) }
                                )
                                listRate.add(
                                    TariffInfoValue(title, formatAmount(valueVolume.tariffRate.amount, resources))
                                )
                            }
                        }
                    }
                }
                // Note and bond types show only the first, lowest bracket's rate under a fixed
                // label, and the other brackets are ignored. sortedList[0] throws
                // IndexOutOfBoundsException if volumes is an empty list.
                OperationType.IISNoteSub -> {
                    val title = resources.getString(R.string.profile_volume_buy_note)
                    listRate.add(TariffInfoValue(title, formatAmount(sortedList[0].tariffRate.amount, resources)))
                }
                OperationType.IISNoteRedeem -> {
                    val title = resources.getString(R.string.profile_volume_sell_note)
                    listRate.add(TariffInfoValue(title, formatAmount(sortedList[0].tariffRate.amount, resources)))
                }
                // Uses the bond purchase label with the rate of the first bracket in the sorted
                // order.
                OperationType.OfzSubFee -> {
                    val title = resources.getString(R.string.profile_volume_buy_bond)
                    listRate.add(TariffInfoValue(title, formatAmount(sortedList[0].tariffRate.amount, resources)))
                }
                OperationType.OfzRedemptionFee -> {
                    val title = resources.getString(R.string.profile_volume_sell_bond)
                    listRate.add(TariffInfoValue(title, formatAmount(sortedList[0].tariffRate.amount, resources)))
                }
                else -> Unit
            }
        }
    }
    // Returns an empty list when volumes is null.
    return listRate
}

/**
 * Picks the output by unit. "CCY" gives the plain number followed by the localised currency word.
 * "RUB" goes through Money.format. Any other unit is appended as-is, so 0.05 with unit "%" gives
 * "0.05 %". toPlainString keeps BigDecimal out of exponent form, so 1E+3 prints as "1000".
 */
fun formatAmount(value: UnitValue, resources: Resources): String {
    val number = value.value
    return when (value.unit) {
        "CCY" -> "${number.toPlainString()} ${resources.getString(R.string.profile_CCY)}"
        "RUB" -> Money(number, value.unit).format()
        else -> "${number.toPlainString()} ${value.unit}"
    }
}
