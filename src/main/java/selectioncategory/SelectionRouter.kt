package selectioncategory

import inv.feature.infoservice.sollevel.api.domain.model.SolleVel
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import url.UrlBuilder

/**
 * The selection category screen's helper: which content a regular selection holds, and the
 * builder of its logo and background urls.
 */
class SelectionRouter(val logoUrlBuilder: UrlBuilder) {

    /** Stocks when the selection's instrument type is a stock type; any other type is bonds. */
    fun getContentType(selection: SolleVel.Regular): SolleVelContentType =
        if (SolleVelContentType.STOCKS.matches(selection.instrumentMainType)) {
            SolleVelContentType.STOCKS
        } else {
            SolleVelContentType.BONDS
        }
}
