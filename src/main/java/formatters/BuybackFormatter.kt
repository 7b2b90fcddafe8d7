package formatters

/**
 * The cancel-commission formatter of the buyback operation details. The details converter holds
 * one; it formats the cancel commission itself, so the formatter carries no state.
 */
class BuybackFormatter
