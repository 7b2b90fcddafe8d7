/*
 * Routes instrument data requests to one of two repositories according to a feature toggle. When
 * the toggle is enabled, each method goes to newRepository; when it is disabled, it goes to
 * legacyRepository. The toggle is read again on every call, so a change takes effect on the next
 * request without rebuilding this object. A flow that has already been returned keeps coming from
 * the repository that produced it. The two repositories use different method names, so each branch
 * has to call the matching method on its side.
 */
package app.instrument;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.instrument4.InstrumentMarketData;
import app.instrument4.InstrumentStatisticsData;
import app.analytics11.ItemFlows;
import app.analytics11.ItemSource;
import app.analytics11.ItemStore;
import instrument.InstrumentRef;

public final class SwitchingInstrumentRepository implements ItemFlows {
    public final InstrumentFeatureToggles featureToggle;
    public final ItemSource legacyRepository;
    public final ItemStore newRepository;

    public SwitchingInstrumentRepository(InstrumentFeatureToggles featureToggle,
                                         ItemSource legacyRepository,
                                         ItemStore newRepository) {
        this.featureToggle = featureToggle;
        this.legacyRepository = legacyRepository;
        this.newRepository = newRepository;
    }

    @Override
    public Object watchItemFlow(InstrumentRef instrumentRef,
                                boolean forceRefresh,
                                Continuation<? super Flow<InstrumentStatisticsData>> continuation) {
        // Read per call rather than stored, so two consecutive calls can reach different
        // repositories.
        if (featureToggle.isEnabled()) {
            return newRepository.observeItems(instrumentRef, forceRefresh, continuation);
        }
        return legacyRepository.watchItemsState(instrumentRef, forceRefresh, continuation);
    }

    @Override
    public Object loadItemFlow(InstrumentRef instrumentRef, Continuation<? super InstrumentMarketData> continuation) {
        if (featureToggle.isEnabled()) {
            return newRepository.fetchItem(instrumentRef, continuation);
        }
        return legacyRepository.loadItem(instrumentRef, continuation);
    }

    @Override
    public Object watchResultFlow(InstrumentRef instrumentRef,
                                  Continuation<? super Flow<Result<InstrumentMarketData>>> continuation) {
        if (featureToggle.isEnabled()) {
            return newRepository.observeResults(instrumentRef, continuation);
        }
        // The legacy path takes no continuation, so its return value is handed back as the
        // immediate result of this suspending call.
        return legacyRepository.sharedEvents(instrumentRef);
    }
}
