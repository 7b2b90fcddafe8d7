/*
 * Turns the current sell navigation state into one action for the instrument detail fragment:
 * opening a sell transaction for an asset, moving forward to a gift-selling screen, or showing
 * either an asset choice dialog or a testing-required dialog, while Idle does nothing. The
 * branches that use a router search upward from the fragment's parents to find it.
 */
package inv.feature.instrument.main.presentation

import instrument.detail.state.InstrumentDetailState as SellNavigation
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.instrument.main.presentation.navigation.TestingRequiredDialogScreen
import inv.feature.promotions.api.presentation.navigation.ChooseAssetNavDialog
import inv.feature.promotions.api.presentation.navigation.SellGiftScreen
import inv.network.entity.enums.TransactionType
import routing.ScreenFinder
import trading.openTransaction
import unnamed.CommonUtils2

class SellButtonClickHandler(
    private val receiver: InstrumentDetailMainFragment
) : (SellNavigation) -> Unit {

    /**
     * The gift and choice-dialog branches pass ticker and ISIN straight from the state, while the
     * asset and testing branches read them from the state's instrument detail.
     */
    override fun invoke(sellNavigation: SellNavigation) {
        when (sellNavigation) {
            is SellNavigation.Asset -> {
                // The asset branch takes ticker and class code from the instrument id, asks the
                // view model for the SELL order type name, and turns the instrument family into a
                // string through the fragment's companion helper.
                val instrumentDetail = sellNavigation.instrumentDetail
                receiver.openTransaction(
                    ticker = instrumentDetail.instrumentId.ticker,
                    classCode = instrumentDetail.instrumentId.classCode,
                    orderTypeCode = receiver.viewModel.getOrderTypeName(TransactionType.SELL),
                    familyName = InstrumentDetailMainFragment.familyToString(instrumentDetail.instrumentType.family),
                    source = "transaction_sell",
                )
            }

            is SellNavigation.Gift ->
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(receiver),
                    SellGiftScreen(
                        sellNavigation.promotionType,
                        ticker = sellNavigation.ticker,
                        sellNavigation.isin,
                    )
                )

            is SellNavigation.ChoiceDialog ->
                CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(receiver),
                    ChooseAssetNavDialog(
                        sellNavigation.ticker,
                        sellNavigation.isin,
                        "",
                        promotions = sellNavigation.promotions,
                        assetSellAvailableState = sellNavigation.assetSellAvailableState,
                    )
                )

            is SellNavigation.TestingRequired -> {
                // The router found here receives the dialog, while navScreen comes from a separate
                // parent search that takes the last InstrumentDetailMainScreen ScreenFinder finds
                // there.
                val router = CommonUtils2.findConveyRouterInParents(receiver)
                CommonUtils2.showDialog(
                    router,
                    TestingRequiredDialogScreen(
                        surveyCode = sellNavigation.surveyCode,
                        surveyTitle = sellNavigation.surveyTitle,
                        tutorialType = sellNavigation.tutorialType,
                        navScreen = ScreenFinder.findLastScreen(
                            CommonUtils2.findConveyRouterInParents(receiver),
                            InstrumentDetailMainScreen::class
                        ),
                        screenType = sellNavigation.screenType,
                        ticker = sellNavigation.instrumentDetail.instrumentId.ticker,
                        classCode = sellNavigation.instrumentDetail.instrumentId.classCode,
                        instrumentType = sellNavigation.instrumentDetail.instrumentType.type,
                        isin = sellNavigation.instrumentDetail.isin,
                        hasMarginTag = sellNavigation.hasMarginTag,
                        testingRequiredType = sellNavigation.testingRequiredType,
                    )
                )
            }

            // Idle leaves the screen as it is, so delivering it again has no effect.
            SellNavigation.Idle -> Unit
        }
    }

}
