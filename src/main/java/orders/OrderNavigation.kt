package orders

import androidx.fragment.app.Fragment
import ru.melrano.sberinvestor.market.presentation.navigation.BuyProxyScreen
import unnamed.CommonUtils2

/**
 * Opens the order screen for an instrument again from another screen: the trade proxy screen
 * with the instrument's ticker and class code, its trade item, the operation's direction and
 * the order type.
 */
object OrderNavigation {

    fun openOrderScreen(
        fragment: Fragment,
        ticker: String,
        classCode: String,
        orderType: String,
        tradeItem: String,
        transactionType: String,
    ) {
        CommonUtils2.navigateForward(
            CommonUtils2.findConveyRouterInParents(fragment),
            BuyProxyScreen(
                classcode = classCode,
                ticker = ticker,
                tradeItem = tradeItem,
                transactionType = transactionType,
                orderType = orderType,
            )
        )
    }
}
