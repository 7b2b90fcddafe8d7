package inv.feature.instrument.dom.presentation.model

/** Side of an order book row: bids are BUY, offers SELL; the row cell draws BUY first. */
enum class DomItemVOType {
    BUY,
    SELL,
}
