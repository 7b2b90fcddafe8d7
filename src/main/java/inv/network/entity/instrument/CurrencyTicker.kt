package inv.network.entity.instrument

enum class CurrencyTicker(val ticker: String ) {
    USD(""),
    EUR("")
}
