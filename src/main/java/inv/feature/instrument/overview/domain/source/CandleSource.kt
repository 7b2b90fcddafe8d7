/*
 * Loads one page of chart candles from the repository for a key and builds the key for the page
 * that follows. The key's isOtc flag chooses between the exchange request and the OTC request, and
 * its granularity is mapped to the matching API enum by name. A page that comes back shorter than
 * the requested points ends the paging. Otherwise the next page starts at the end time of the last
 * candle in the list.
 */
package inv.feature.instrument.overview.domain.source

import app.candle.Candle2
import app.chart3.CandlesKey
import inv.feature.instrument.overview.data.CandleRepository
import inv.network.apollo.type.Granularity
import inv.network.apollo.type.MarketInstrument
import inv.network.apollo.type.OtcGranularity
import inv.network.apollo.type.OtcInstrument
import page.Page
import page.PagingSource
import util.time.TimeZones
import java.time.ZonedDateTime

class CandleSource(
    private val dataSource: CandleRepository,
) : PagingSource<CandlesKey, Candle2> {

    override suspend fun load(key: CandlesKey): Page<CandlesKey, Candle2> {
        // A key without a start time loads from the current moment in the Moscow zone.
        val from = key.from ?: ZonedDateTime.now(TimeZones.MOSCOW_ZONE)
        val points = key.points
        val granularity = key.granularity
        val instrument = key.instrument
        val isOtc = key.isOtc
        val candlesList = if (!isOtc) {
            dataSource.getCandles(
                from = from,
                points = points,
                granularity = Granularity.safeValueOf(granularity.name),
                instrument = MarketInstrument(
                    instrument.exchange,
                    instrument.id.classCode,
                    instrument.id.ticker
                )
            )
        } else {
            // asReversed gives a reversed view of the OTC list, so lastOrNull below picks the
            // first candle the repository returned.
            dataSource.getOtcCandles(
                from = from,
                points = points,
                granularity = OtcGranularity.safeValueOf(granularity.name),
                instrument = OtcInstrument(
                    instrument.id.classCode,
                    instrument.id.ticker
                )
            ).asReversed()
        }
        // With points = 100, a list of 60 candles gives a null key and paging stops. A list of 100
        // candles continues from the last candle's candleEnd. An empty list with points = 0 also
        // gives null through lastOrNull.
        val nextKey = if (candlesList.size < points) {
            // Значит, точек данных для отображения на следующей странице нет.
            null
        } else {
            candlesList.lastOrNull()?.let {
                val newKey = CandlesKey(
                    from = it.candleEnd,
                    points = points,
                    granularity = granularity,
                    instrument = instrument,
                    isOtc = isOtc
                )
                newKey
            }
        }
        return Page(nextKey = nextKey, data = candlesList)
    }

}
