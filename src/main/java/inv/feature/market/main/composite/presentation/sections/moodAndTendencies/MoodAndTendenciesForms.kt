package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import app.cells.HeaderedItemList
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

/** Whether the ready portfolios are offered: the ETF banner's switch, as the ready-portfolios section reads it. */
internal fun ReadyPortfoliosChecker.isReadyPortfolios(): Boolean = isEtfBannerEnabled()

/** The delegate's coroutine scope while it is attached. */
internal fun CompositeFragmentDelegate.coroutineScope(): CoroutineScope = requireCoroutineScope()
