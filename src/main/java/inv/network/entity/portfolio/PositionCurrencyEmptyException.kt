/*
 * Singleton exception with no state, so every throw shares one instance.
 */
package inv.network.entity.portfolio

object PositionCurrencyEmptyException : Exception()
