package inv.feature.infoservice.sollevel.api.domain.model

/**
 * Kind of an instrument in an analytic selection. The mappers pick the constant by the server's
 * instrument type name, upper-cased; a name that matches none is UNKNOWN. The older REST
 * selections name a stock STOCK.
 */
enum class SelectionAnalyticInstrumentType {
    STOCK,
    BOND,
    CURRENCY,
    EUR_BOND,
    FOREIGN_STOCK,
    FUNDS,
    INDX,
    STOCK_AND_DR,
    NOTES,
    MIXED,
    UNKNOWN,
}
