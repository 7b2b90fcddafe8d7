/*
 * Immutable record of a class code, ticker and name, compared by all three.
 */
package app.instrument4

data class SberFund(val classCode: String, val ticker: String, val name: String)
