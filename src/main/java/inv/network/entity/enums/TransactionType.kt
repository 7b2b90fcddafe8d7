package inv.network.entity.enums

enum class TransactionType(val value: String) {
    BUY("transaction_buy"),
    SELL("transaction_sell"),
}
