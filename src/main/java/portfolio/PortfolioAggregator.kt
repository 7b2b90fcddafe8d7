package portfolio

/**
 * Registered by the portfolio core feature (a new instance per request). No code in the app asks
 * for it or calls a member of it, so it holds none.
 */
class PortfolioAggregator
