package currency

import app.section.ComponentRenderer
import composite.CompositeSection
import inv.feature.market.main.composite.data.model.section.CurrenciesSection
import inv.feature.market.main.composite.presentation.sections.currencies.CurrenciesFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer

/**
 * Renders the market's currencies section: a CurrenciesFragmentDelegate over the section's content,
 * attached to the host under the section's id. Any other section type throws ClassCastException.
 */
class CurrencyRenderer : ComponentRenderer<CompositeSection> {

    override fun render(host: CompositeHost, cellBinder: CellContainer, section: CompositeSection) {
        val currencies = section as CurrenciesSection
        host.attachDelegate(currencies.id, CurrenciesFragmentDelegate(host, cellBinder, currencies.data))
    }
}
