package config

/** Whether the market's "new on exchange" section loads the initial offerings. */
interface MarketNewOnExchangeConfig {
    fun isEnabled(): Boolean
}
