/*
 * Immutable pair of a title and a type name that may be null.
 */
package app.instrument4

data class StockTypeQuickFilter(val typeName: String?, val title: String)
