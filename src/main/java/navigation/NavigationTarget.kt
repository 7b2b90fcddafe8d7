package navigation

import cellactions.ObbeBexAgreementCellActions

/**
 * The margin trade (ObbeBex) navigation entry handed to the detail screen's account cells and to
 * the deeplink checks; bound per feature scope.
 */
interface NavigationTarget : ObbeBexAgreementCellActions
