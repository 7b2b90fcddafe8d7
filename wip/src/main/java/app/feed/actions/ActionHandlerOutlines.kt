package app.feed.actions

import android.net.Uri
import android.widget.Toast
import app.currency3.UiHelpers
import bundles.BundleBuilder
import app.support.util.FragmentResults
import inv.feature.market.analytics.api.model.MarketTab
import inv.feature.market.main.composite.presentation.sections.instrumentlist.InstrumentListFragmentDelegate
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesFragmentDelegate
import app.cms.IndexCurrencyVO
import app.cms.MoodTendencyVO
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * Moved unchanged out of ActionHandler (app/feed/actions/ActionHandler.kt): id 3 and the else
 * branch (id 1, the button section, and id 2, the selection comment, are back), since no built file or goal screen constructs them; each goes back into ActionHandler's when
 * when its constructing screen comes in.
 * The else branch's other actions (the market mood section's cards and header background) went back
 * in session 25; its TIMER_CLICK waits here, as no file holds the `feature` whose timerEndTime it reads.
 */
class ActionHandlerOutlines(
    val value: Any,
    val id: Int,
) : CellActionListener {

    override fun onAction(tag: BindableItem, id: String, args: CellEventArgs) {
        when (this.id) {
            // case 3
            3 -> {
                (value as InstrumentListFragmentDelegate).apply {
                    // Each known name opens the market root on its tab and then records the tab
                    // click; unknown names do nothing.
                    when (id) {
                        "STOCKS_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_STOCK"
                                )
                            )
                            service.trackTabClick(MarketTab.STOCK)
                        }

                        "CURRENCIES_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_CURRENCIES"
                                )
                            )
                            service.trackTabClick(MarketTab.CURRENCY)
                        }

                        "BONDS_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_BOND"
                                )
                            )
                            service.trackTabClick(MarketTab.BOND)
                        }

                        "FUNDS_CLICK" -> {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(host.getFragment()),
                                MarketRootScreen(
                                    assetTabState = "ALL_FUND"
                                )
                            )
                            service.trackTabClick(MarketTab.FUNDS)
                        }
                    }
                }
            }

            // case else
            else -> {
                (value as MoodAndTendenciesFragmentDelegate).apply {
                    when (id) {
                        "TIMER_CLICK" -> {
                            // The timer sheet appears only while an end time is available.
                            val aendTime = feature.timerEndTime()
                            if (aendTime != null) {
                                showBottomSheet(
                                    host.getFragment()
                                        .getString(R.string.timer_message_title), aendTime
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
