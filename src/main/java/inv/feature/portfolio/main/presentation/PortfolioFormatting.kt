package inv.feature.portfolio.main.presentation

import android.view.View
import ru.pellalor.nova.components.cards.DesignCardB1

/**
 * Look of the portfolio header's action buttons.
 */
internal object PortfolioFormatting {

    /** A header button is a B1 card that shows its one-line title alone: no subtitle, no close button. */
    fun setupHeaderButton(button: DesignCardB1) {
        button.setSubtitleVisibility(View.GONE)
        button.setCloseButtonVisibility(View.GONE)
        button.setTitleLinesNumber(1)
    }
}
