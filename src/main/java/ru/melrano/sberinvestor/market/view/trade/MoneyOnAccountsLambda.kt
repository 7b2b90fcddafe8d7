/*
 * Takes a nullable AccountCondition and, by its ordinal, fills the noMarkets notice's title,
 * subtitle and button text, picks the button's throttled click action, and decides whether trade
 * content stays visible. On every call the button first gets TypeOrderClickListener. Branches 3
 * and 1 then replace that listener, while branches 0, 2 and 4 keep it. A null or unlisted value
 * leaves only that default listener set and the notice as it was.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.view.View
import app.clicks2.ClickListeners
import inv.util.instruments.MarketType
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel
import app.trade.ui.BuyOrderTypeClickListener
import app.trade.ui.FillMarketDialogClickListener
import app.trade.ui.TypeOrderClickListener

/**
 * Observer of the account condition: shows a notice with an action to add money
 * or open a market, or hides the notice
 */
internal class MoneyOnAccountsLambda(private val fragment: BuyFragment) : (Any?) -> Unit {

    override fun invoke(moneyOnAccounts: Any?) {
        moneyOnAccounts as BuyViewModel.AccountCondition?

        val binding = fragment.binding

        // This is set before the when so that branches without their own action still get one.
        ClickListeners.setThrottledClickListener(TypeOrderClickListener(fragment, 0), binding.noMarketsButton)
        // A resource id of zero or less counts as absent, so an empty string is placed into the
        // formatted titles; for example, an id of 0 gives a title with an empty insertion.
        val moneyTitle = if (fragment.viewModel.moneyTitleResId() > 0) fragment.getString(fragment.viewModel.moneyTitleResId()) else ""
        with(binding) {
            // branches follow the declaration order of AccountCondition
            when (moneyOnAccounts?.ordinal) {
                0 -> {
                    BuyFragment.setContentVisibility(fragment, true)
                    // Ordinal 0 is the only branch that hides the notice.
                    noMarkets.visibility = View.GONE
                }
                4 -> {
                    BuyFragment.setContentVisibility(fragment, true)
                    noMarketsTitle.text = fragment.getString(R.string.trade_add_money_title, moneyTitle)
                    noMarketsSubtitle.text = fragment.getString(R.string.trade_not_enough_money_subtitle)
                    noMarketsButton.text = fragment.getString(R.string.trade_add_money_label)
                    noMarkets.visibility = View.VISIBLE
                }
                3 -> {
                    BuyFragment.setContentVisibility(fragment, true)
                    noMarketsTitle.text = fragment.getString(R.string.trade_add_money_title, moneyTitle)
                    noMarketsSubtitle.text = fragment.getString(R.string.trade_not_enough_money_otc_subtitle)
                    noMarketsButton.text = fragment.getString(R.string.trade_add_money_label)

                    // This FX account number is passed to the dialog listener as the first account
                    // whatever the check below finds.
                    val marketAccount = fragment.viewModel.accountNumber(
                        MarketType.FX,
                        true
                    )

                    // the FX account can be used if it also has an OTC market
                    val fillMarket = fragment.viewModel.accounts.any {
                        // For example, if an account with this number also returns an OTC entry
                        // from accountFor, it is used for the fill; otherwise, including when no
                        // account matches, fallbackAccount(OTC) is chosen.
                        it.number == marketAccount && it.accountFor(MarketType.OTC) != null
                    }
                    val selectedAccountForFill = if (fillMarket) marketAccount else fragment.viewModel.fallbackAccount(MarketType.OTC)
                    ClickListeners.setThrottledClickListener(
                        FillMarketDialogClickListener(
                            fragment,
                            marketAccount,
                            selectedAccountForFill
                        ),
                        noMarketsButton
                    )
                    noMarkets.visibility = View.VISIBLE
                }
                2 -> {
                    // Ordinals 2 and 1 hide the trade content and leave only the notice, unlike 4
                    // and 3, which keep the content alongside it.
                    BuyFragment.setContentVisibility(fragment, false)
                    noMarketsTitle.text = fragment.getString(R.string.trade_add_money_title, moneyTitle)
                    noMarketsSubtitle.text = fragment.getString(R.string.trade_add_money_subtitle)
                    noMarketsButton.text = fragment.getString(R.string.trade_add_money_label)
                    noMarkets.visibility = View.VISIBLE
                }
                1 -> {
                    BuyFragment.setContentVisibility(fragment, false)
                    noMarketsTitle.text = fragment.getString(R.string.trade_add_market_title, moneyTitle)
                    noMarketsSubtitle.text = fragment.getString(R.string.trade_add_market_subtitle, moneyTitle)
                    noMarketsButton.text = fragment.getString(R.string.trade_add_market_label)
                    // This replaces the default listener that was set at the top.
                    ClickListeners.setThrottledClickListener(BuyOrderTypeClickListener(fragment, 0), noMarketsButton)
                    noMarkets.visibility = View.VISIBLE
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
