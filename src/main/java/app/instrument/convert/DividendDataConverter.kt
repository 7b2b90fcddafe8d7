package app.instrument.convert

import app.instrument4.DividendData2
import converter.Converter
import inv.feature.instrument.data.impl.data.InstrumentDetailQuery
import java.math.BigDecimal

/**
 * Maps one dividend: the date of the shareholder list, the rate (zero when absent), the amount a
 * share and its currency.
 */
class DividendDataConverter : Converter<InstrumentDetailQuery.DividendDatum, DividendData2>() {
    override fun convert(value: InstrumentDetailQuery.DividendDatum): DividendData2 =
        DividendData2(
            listDividendDate = parseInstrumentDate(value.listDividendDate),
            dividendRate = value.dividendRate ?: BigDecimal.ZERO,
            payStock = value.payStock,
            dividendCurrency = value.dividendCurrency,
        )
}
