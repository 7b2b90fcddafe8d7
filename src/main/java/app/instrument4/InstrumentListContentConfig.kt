package app.instrument4

data class InstrumentListContentConfig(
    val stockTypeQuickFilters: List<StockTypeQuickFilter>,
)
