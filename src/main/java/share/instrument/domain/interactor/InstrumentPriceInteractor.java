/*
 * Builds a price flow for an instrument. The static helper reads the market refresh period from
 * the config and turns it into a Kotlin Duration. It then passes that Duration with the instrument
 * to InstrumentPriceInteractorKt, which produces the Flow.
 */
package share.instrument.domain.interactor;

import inv.network.apollo.response.InvInstrumentShort;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.settings.market.MarketRefreshConfig;

import share.instrument.data.repository.InstrumentsRepository;

public final class InstrumentPriceInteractor {
    public final MarketRefreshConfig clock;
    public final InstrumentsRepository repository;

    public InstrumentPriceInteractor(InstrumentsRepository instrumentsRepository, MarketRefreshConfig marketRefreshConfig) {
        this.repository = instrumentsRepository;
        this.clock = marketRefreshConfig;
    }

    public static Flow instrumentPriceValue(InstrumentPriceInteractor interactor, InvInstrumentShort instrument) {
        // The period is taken as milliseconds, so 5000 becomes a 5-second Duration. It is read on
        // each call, so a changed config applies to flows built afterwards.
        long toDuration = DurationKt.toDuration(interactor.clock.getMarketRefreshPeriod(), DurationUnit.MILLISECONDS);
        return InstrumentPriceInteractorKt.instrumentPriceValue(interactor, instrument, toDuration);
    }
}
