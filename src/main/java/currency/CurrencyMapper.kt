package currency

/**
 * The currency mapper that PortfolioAccountPreferencesManagerImpl is built with. Nothing calls a
 * member of it yet, so it holds none.
 */
class CurrencyMapper
