/*
 * Pairs a bond structural parameter string with its free-text details as immutable values.
 */
package app.instrument4

data class EsgPrinciple(val bondStructuralParam: String, val details: String)
