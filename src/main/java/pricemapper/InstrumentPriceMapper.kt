package pricemapper

/** InstrumentPriceMapper under the name that the first commit's imports give it. */
typealias InstrumentPriceMapper = price.InstrumentPriceMapper
