/*
 * Exception whose text is kept only in errorMessage; the superclass message stays null.
 */
package inv.feature.ipo.trade.impl.data.util

public class IpoTradeException(val errorMessage: String) : Exception()
