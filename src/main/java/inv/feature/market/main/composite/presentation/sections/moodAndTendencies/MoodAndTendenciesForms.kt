package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import app.cells.HeaderedItemList
import app.cells.events.doOnCellAction
import app.cms.IndexCurrencyVO
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.requkler.cell.CellContainer
import inv.requkler.cell.add
import kotlinx.coroutines.CoroutineScope
import portfolios.ReadyPortfoliosChecker

/**
 * The forms that MoodAndTendenciesFragmentDelegate calls on its section's container, its list,
 * the market toggles and itself.
 */

/** Shows [list] as the section's content. */
internal fun CellContainer.register(list: HeaderedItemList) = add(list)

/**
 * Hands an index that a cell of [this] list sends on a click to [handler] as a title and a
 * description: its subtitle (the ticker when that is empty) and its description. Other events are
 * left alone.
 */
internal fun HeaderedItemList.setActionHandler(handler: (title: String, description: String) -> Unit) =
    doOnCellAction { args ->
        when (val value = args.firstOrNull()) {
            is IndexCurrencyVO -> handler(value.subtitle.ifEmpty { value.ticker }, value.description)
        }
    }

/** Whether the ready portfolios are offered: the ETF banner's switch, as the ready-portfolios section reads it. */
internal fun ReadyPortfoliosChecker.isReadyPortfolios(): Boolean = isEtfBannerEnabled()

/** The delegate's coroutine scope while it is attached. */
internal fun CompositeFragmentDelegate.coroutineScope(): CoroutineScope = requireCoroutineScope()
