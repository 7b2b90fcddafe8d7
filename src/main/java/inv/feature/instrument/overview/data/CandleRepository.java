package inv.feature.instrument.overview.data;

import candle.CandleMapper;

import app.coroutines.DispatcherProvider;

import inv.network.apollo.type.Granularity;
import inv.network.apollo.type.MarketInstrument;
import inv.network.apollo.type.OtcGranularity;
import inv.network.apollo.type.OtcInstrument;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import com.apollographql.apollo3.ApolloClient;

public final class CandleRepository {
    public final ApolloClient api;
    public final CandleMapper mapper;
    public final DispatcherProvider dispatcherProvider;
    /**
     * ISO_OFFSET_DATE_TIME writes the zone offset, such as +03:00, and no region ID.
     */
    public final DateTimeFormatter dateFormatter;

    public CandleRepository(final ApolloClient api, final DispatcherProvider d, final CandleMapper mapper) {
        this.dateFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        this.api = api;
        this.mapper = mapper;
        this.dispatcherProvider = d;
    }

    public final Object getCandles(final ZonedDateTime from, final Integer intervalsCountBack, final Granularity period, final MarketInstrument instrument, final Continuation continuation) {
        // withContext runs the request on the IO dispatcher and suspends the caller until it
        // finishes, so callers on the main thread are not blocked. intervalsCountBack may be null.
        return BuildersKt.withContext(this.dispatcherProvider.getIoDispatcher(), new CandleRepository$getCandles$2(this, null, from, intervalsCountBack, period, instrument, null), continuation);
    }

    /**
     * The same as getCandles for OTC instruments, which use their own granularity type.
     */
    public final Object getOtcCandles(final ZonedDateTime from, final Integer intervalsCountBack, final OtcGranularity period, final OtcInstrument instrument, final Continuation continuation) {
        return BuildersKt.withContext(this.dispatcherProvider.getIoDispatcher(), new CandleRepository$getOtcCandles$2(this, null, from, intervalsCountBack, period, instrument, null), continuation);
    }
}
