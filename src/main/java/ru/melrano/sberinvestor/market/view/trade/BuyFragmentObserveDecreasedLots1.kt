/*
 * Shows a popup saying the lot count was reduced, with the new count in the message. The title
 * names the kind of instrument being bought.
 */
package ru.melrano.sberinvestor.market.view.trade

import alert.showPopupAlert
import inv.network.entity.enums.InstrumentType
import java.util.Currency
import app.resource2.DrawableResolver
import app.resource2.FormattedStringResolver
import app.resource2.PopupAlertConfig
import ru.melrano.investor.R
import app.text4.TextFormatKt

internal class BuyFragmentObserveDecreasedLots1(
    private val fragment: BuyFragment
) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        // Stocks and ETFs share one label. Bonds use a separate title when the screen's bond
        // offering is marked isIos. Any other type falls back to a generic label.
        val name = when (fragment.viewModel.instrumentType()) {
            InstrumentType.STOCK, InstrumentType.ETF -> fragment.getString(R.string.stock_r)
            InstrumentType.BOND -> if (fragment.screen.bondOffering?.isIos == true) fragment.getString(R.string.ios_bond_title) else fragment.getString(R.string.bond_r)
            InstrumentType.CURRENCY -> {
                // Currency.getInstance throws IllegalArgumentException if currencyCode is not a
                // valid ISO 4217 code.
                Currency.getInstance(fragment.viewModel.currencyCode).symbol
            }

            else -> fragment.getString(R.string.paper_r)
        }
        // The count p1 is passed twice, once for the plural form and once for the formatted value.
        val numbers = TextFormatKt.formatQuantity(fragment.resources, R.plurals.lots_plural, p1, p1)
        fragment.showPopupAlert(
            PopupAlertConfig(
                title = FormattedStringResolver(R.string.trade_lots_decreased_title, name),
                message = FormattedStringResolver(R.string.trade_lots_decreased_text, numbers),
                icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
                duration = 0,
                popupTheme = 1,
                tag = "lots_decreased"
            )
        )
    }
}
