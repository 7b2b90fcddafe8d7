package inv.feature.infoservice.sollevel.api.presentation.navigation

/**
 * The instrument screen of a regular selection for a carousel item, whose ticker and class code
 * may be missing: a missing one is passed on empty.
 */
fun RegularNavigationInstrumentScreen(id: String, isin: String?, ticker: String?, classCode: String?) =
    RegularNavigationInstrumentScreen(id, isin, ticker.orEmpty(), classCode.orEmpty())
