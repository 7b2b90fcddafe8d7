/*
 * Fetches price candles over GraphQL through Apollo for market and OTC instruments and turns them
 * into Candle2 values in the device's time zone. Each fetch builds a request and runs it with
 * execute. It throws on GraphQL errors or missing data, drops null items and maps the rest. The
 * four-argument overloads switch to the IO dispatcher and delegate with no end time, while the
 * five-argument ones run on the caller's dispatcher. Market candles get an end computed from their
 * granularity, and OTC prices become flat, zero-length candles.
 */
package inv.feature.instrument.overview.data

import app.coroutines.DispatcherProvider
import candle.CandleMapper
import inv.feature.instrument.overview.domain.model.CandleGranularity
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.CandlesRq
import inv.network.apollo.type.Granularity
import inv.network.apollo.type.MarketInstrument
import inv.network.apollo.type.OtcGranularity
import inv.network.apollo.type.OtcInstrument
import inv.network.apollo.type.OtcPriceRq
import java.time.Duration
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAmount
import kotlinx.coroutines.withContext
import app.candle.Candle2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ApolloCall

class CandleRepository(
  private val api: ApolloClient,
  private val dispatcherProvider: DispatcherProvider,
  private val mapper: CandleMapper
) {
  /**
   * ISO_OFFSET_DATE_TIME writes the offset, such as +03:00, but no region id, so period bounds go
   * out as fixed offsets.
   */
  private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

  /**
   * Runs the request on the IO dispatcher and suspends the caller until it finishes, so callers
   * on the main thread are not blocked. points may be null.
   */
  suspend fun getCandles(
    from: ZonedDateTime?,
    points: Int?,
    granularity: Granularity,
    instrument: MarketInstrument
  ): List<Candle2> = withContext(dispatcherProvider.ioDispatcher) {
    getCandles(from, null, points, granularity, instrument)
  }

  suspend fun getOtcCandles(
    from: ZonedDateTime?,
    points: Int?,
    granularity: OtcGranularity,
    instrument: OtcInstrument
  ): List<Candle2> = withContext(dispatcherProvider.ioDispatcher) {
    getOtcCandles(from, null, points, granularity, instrument)
  }

  /**
   * Throws when the response carries errors, when candles or its list is null, or when the
   * granularity name has no matching CandleGranularity.
   */
  suspend fun getCandles(
    from: ZonedDateTime?,
    to: ZonedDateTime?,
    limit: Int?,
    granularity: Granularity,
    instrument: MarketInstrument
  ): List<Candle2> {
    // Unset values are sent as absent optionals
    val candles = api.query(CandlesOverviewQuery(
        CandlesRq(
          rqUid = ApolloParam.rqUid(),
          rqTm = ApolloParam.rsTm(),
          periodStart = from?.let(dateFormatter::format).let { if (it == null) Optional.Absent else Optional.Present(it) },
          periodEnd = to?.let(dateFormatter::format).let { if (it == null) Optional.Absent else Optional.Present(it) },
          pointsNum = limit.let { if (it == null) Optional.Absent else Optional.Present(it) },
          granularity = granularity,
          instrument = instrument
        )
      ))
      // run the query and read the response data
      .execute()
      .dataAssertNoErrors
      .candles!!.candles!!
      .filterNotNull()

    return with(mapper) {
      // Enums are matched by constant name, so valueOf throws IllegalArgumentException for any
      // Granularity without a CandleGranularity constant of the same name.
      val candleGranularity = CandleGranularity.valueOf(granularity.name)
      // Hour-based steps use Duration and calendar steps use Period, so across a daylight-saving
      // change a DAY candle from 10:00 ends at 10:00 next day (23 or 25 real hours), and a MONTH
      // candle from the 31st ends on the last day of a shorter month.
      val intervalDuration: TemporalAmount = when (candleGranularity) {
        CandleGranularity.TEN_MINS -> Duration.ofMinutes(10)
        CandleGranularity.HOUR   -> Duration.ofHours(1)
        CandleGranularity.DAY    -> Period.ofDays(1)
        CandleGranularity.WEEK   -> Period.ofWeeks(1)
        CandleGranularity.MONTH  -> Period.ofMonths(1)
      }

      // One Candle2 per non-null server candle, in server order; a start of 10:00+03:00 becomes
      // 07:00 when the system zone is UTC.
      candles.map { candle ->
        val candleTime = OffsetDateTime
          .parse(candle.candleStart, formatter)
          .toZonedDateTime()
          .withZoneSameInstant(ZoneId.systemDefault())

        // The server's candleEnd is not read: an HOUR candle starting at 07:00 ends at 08:00.
        Candle2(
          low = candle.low,
          high = candle.high,
          open = candle.open,
          close = candle.close,
          candleStart = candleTime,
          candleEnd = candleTime + intervalDuration,
          granularity = candleGranularity
        )
      }
    }
  }

  /**
   * Same flow as getCandles, but granularity is always sent as present and the count goes in
   * limit.
   */
  suspend fun getOtcCandles(
    from: ZonedDateTime?,
    to: ZonedDateTime?,
    limit: Int?,
    granularity: OtcGranularity,
    instrument: OtcInstrument
  ): List<Candle2> {
    // Unset values are sent as absent optionals
    val candles = api.query(OtcCandlesOverviewQuery(
        OtcPriceRq(
          rqUid = ApolloParam.rqUid(),
          rqTm = ApolloParam.rsTm(),
          periodStart = from?.let(dateFormatter::format).let { if (it == null) Optional.Absent else Optional.Present(it) },
          periodEnd = to?.let(dateFormatter::format).let { if (it == null) Optional.Absent else Optional.Present(it) },
          limit = limit.let { if (it == null) Optional.Absent else Optional.Present(it) },
          granularity = Optional.Present(granularity),
          instrument = instrument
        )
      ))
      // run the query and read the response data
      .execute()
      .dataAssertNoErrors
      .otcPrices!!.prices!!
      .filterNotNull()

    return with(mapper) {
      val candleGranularity = CandleGranularity.valueOf(granularity.name)

      candles.map { candle ->
        val candleTime = OffsetDateTime
          .parse(candle.updateTime, formatter)
          .toZonedDateTime()
          .withZoneSameInstant(ZoneId.systemDefault())

        // A price point has one value, so all four prices equal lastPrice and start and end are
        // both updateTime.
        Candle2(
          low = candle.lastPrice,
          high = candle.lastPrice,
          open = candle.lastPrice,
          close = candle.lastPrice,
          candleStart = candleTime,
          candleEnd = candleTime,
          granularity = candleGranularity
        )
      }
    }
  }
}
