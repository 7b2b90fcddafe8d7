/*
 * Singleton exception with no fields, so every throw reuses one instance.
 */
package inv.network.entity.portfolio

object InstrumentClosePriceEmptyException : Exception()
