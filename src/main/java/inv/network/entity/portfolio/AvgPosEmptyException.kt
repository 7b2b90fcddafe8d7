/*
 * One shared exception instance without a message, whose stack trace is captured once.
 */
package inv.network.entity.portfolio

object AvgPosEmptyException : Exception()
