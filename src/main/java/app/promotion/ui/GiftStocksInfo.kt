/*
 * Carries no fields, so every instance equals every other and prints a fixed text listing ten
 * fields as null.
 */
package app.promotion.ui

class GiftStocksInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftStocksInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Using the class's hash gives all instances one hash code, consistent with equals
        // returning true for any two.
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "GetGiftStocksVO(" +
                "description=null, " +
                "accounts=null, " +
                "partner=null, " +
                "stockName=null, " +
                "stockTicker=null, " +
                "stockPrice=null, " +
                "amountStocks=null, " +
                "totalPrice=null, " +
                "disclaimer=null, " +
                "acceptButtonText=null)"
    }
}
