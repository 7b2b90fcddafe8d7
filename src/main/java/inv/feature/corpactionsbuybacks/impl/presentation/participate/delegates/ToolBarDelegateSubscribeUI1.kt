/*
 * Binds the instrument state into the toolbar's product card. The badge is built from the logo and
 * title. The top title, subtitle and info title take the title, description and price. The info
 * subtitle is cleared by passing nulls. updateSubtitle() runs only after the card has been filled.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import participate.state.ParticipateInstrumentViewState
import inv.design.components.card.DesignProductCardView

class ToolBarDelegateSubscribeUI1(private val delegate: ToolBarDelegate) :
    (ParticipateInstrumentViewState) -> Unit
{
    override fun invoke(instrument: ParticipateInstrumentViewState)
    {
        with(delegate)
        {
            with(binding.productCard)
            {
                DesignProductCardView.bindBadge(this, instrument.logo, instrument.title)
                setTopTitleText(instrument.title, null, null)
                setTopSubtitleText(instrument.description, null, null)
                setTopInfoTitleText(instrument.price, null, null)
                setTopInfoSubtitleText(null, null, null)
            }

            updateSubtitle()
        }
    }
}
