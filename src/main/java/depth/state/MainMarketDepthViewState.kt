package depth.state

/**
 * основной вью стейт
 */
data class MainMarketDepthViewState(val items: List<MarketDepthViewState>)
