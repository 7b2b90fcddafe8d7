package helpers

import android.content.Context
import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.CommonUtils2

/**
 * Opens the market root on [type] ("DETAIL_INSTRUMENT" for the instrument's card, "BUY" for its
 * order) for the instrument [instrumentId]. [instrumentTitle] is the trade item (stock, bond) and
 * [orderType] the side of the deal (a TransactionType name), which the market root reads as its
 * transaction type.
 */
fun Fragment.openMarketScreen(
    type: String,
    instrumentId: String,
    instrumentTitle: String? = null,
    orderType: String? = null,
) = CommonUtils2.navigateForward(
    CommonUtils2.findConveyRouterInParents(this),
    MarketRootScreen(fragment = type, id = instrumentId, tradeItem = instrumentTitle, transactionType = orderType),
)

/** The Markwon definition's parameters: the link handler and the context it renders in. */
fun createMarkwon(openUrl: (String) -> Unit, context: Context): ParametersHolder = parametersOf(openUrl, context)
