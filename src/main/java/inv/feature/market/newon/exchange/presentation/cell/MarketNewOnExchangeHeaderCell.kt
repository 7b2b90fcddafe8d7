/*
 * Header cell for the new-on-exchange section. The inflated root itself is a
 * DesignHeaderBasicField that fills both binding members, and bind2 sets its title from a string
 * resource.
 */
package inv.feature.market.newon.exchange.presentation.cell

import android.view.View
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import ui.binding8.HeaderBinding

/**
 * Заголовок новые на бирже.
 */
class MarketNewOnExchangeHeaderCell :
    BindableItem<HeaderBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_new_on_exchange_header_cell

    override fun createBinding(view: View): HeaderBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a DesignHeaderBasicField, otherwise this cast throws.
        val field = view as DesignHeaderBasicField
        return HeaderBinding(field, field)
    }

    override fun bind2(binding: HeaderBinding, position: Int) {
        binding.subtitleField.setTitleText(getContext2().getText(R.string.new_on_exchange_header))
    }
}
