/*
 * Click listener for the margin-trade icon stack. It opens the margin trade dialog for its state
 * through the router found from the stack view, then reports the click to the session repository
 * with the instrument identity and the trade direction.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import i80.InstrumentId
import inv.feature.instrument.overview.presentation.model.MarginTradeUIState
import inv.feature.instrument.overview.presentation.navigation.MarginTradeDialogScreen
import ru.pellalor.nova.components.icon.DesignIconStack
import app.analytics11.InstrumentAnalyticsCommonParams
import unnamed.findConveyRouter
import unnamed.showDialog

internal class ObbeBexClickListener(
    private val stack: DesignIconStack,
    private val state: MarginTradeUIState,
    private val fragment: InstrumentDetailOverviewFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Inside state.run, ticker, classCode, instrumentType, isin and the trade flags resolve
        // against the UI state. The inner viewModel.run supplies sessionRepository.
        state.run {
            stack.findConveyRouter().showDialog(MarginTradeDialogScreen(this))
            fragment.viewModel.run {
                val instrIden = InstrumentAnalyticsCommonParams(
                    instrumentId = InstrumentId(ticker, classCode),
                    instrumentType = instrumentType,
                    isin = isin
                )
                val short = if (isForShortTrade) "Short" else null
                val long = if (isForLongTrade) "Long" else null
                // Long always comes before Short. With both flags the result is the two words
                // joined by a comma and a line break. With one flag it is that word alone. With
                // neither it is null, not an empty string.
                val direction = listOfNotNull(long, short).joinToString(",\n").ifEmpty { null }
                sessionRepository.trackObbeBexClick(instrIden, direction)
            }
        }
    }
}
