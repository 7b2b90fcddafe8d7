package inv.network.entity.enums

enum class OrderType(val value: String) {
    LIMIT("limit"),
    MARKET("market"),
    STOPLOSS("stop_loss_by_market"),
    TAKEPROFIT("take_profit_by_market")

}
