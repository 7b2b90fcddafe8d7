package inv.feature.portfolio.core.impl.data.repository;

import app.portfolio.agreement2.AgreementRepository;

import inv.feature.portfolio.core.impl.data.service.demo.DemoPositionService;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.portfolio.data.PositionsSource;

import app.instrument.sync.KeyUpdateSource;

import app.portfolio.toggle.ExpandableState;

/**
 * Implementation of [PositionsSource] interface.
 */
public final class PositionRepositoryImpl implements PositionsSource {
	public final KeyUpdateSource liveService;
	public final AgreementRepository accountSource;
	public final ExpandableState settings;
	public final KeyUpdateSource demoService;

	public PositionRepositoryImpl(KeyUpdateSource liveService, AgreementRepository accountSource, ExpandableState settings, DemoPositionService demoService) {
		this.liveService = liveService;
		this.accountSource = accountSource;
		this.settings = settings;
		this.demoService = demoService;
	}

	/**
	 * transformLatest cancels the inner positions flow of the previous asset whenever currentAsset
	 * emits a new one.
	 */
	@Override
	public final PositionRepositoryImpl$positions$$inlined$mapNotNull$1 positions() {
		// Switches to the positions of the current asset, catching errors and observing each update.
		Flow flow = FlowKt.onEach(FlowKt.catch_(FlowKt.transformLatest(accountSource.currentAsset(),
				new PositionRepositoryImpl$positions$$inlined$flatMapLatest$1(null, this)),
				new PositionRepositoryImpl$positions$2(null)), new PositionRepositoryImpl$positions$3(null));
		// Null items are dropped here. Errors from the onEach action are not covered by the catch,
		// which sits upstream of it.
		return new PositionRepositoryImpl$positions$$inlined$mapNotNull$1(flow);
	}

}
