package app.instrument.convert

/**
 * Maps the instrument list content config: its quick filters go through [converter].
 */
class InstrumentListContentConfigMapper(val converter: StockTypeQuickFilterMapper)
