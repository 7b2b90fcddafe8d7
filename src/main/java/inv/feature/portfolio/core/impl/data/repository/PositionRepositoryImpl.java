package inv.feature.portfolio.core.impl.data.repository;

import app.portfolio.agreement2.AgreementRepository;

import inv.feature.portfolio.core.impl.data.service.demo.DemoPositionService;

import java.util.List;

import inv.feature.portfolio.core.api.domain.model.position.Position;
import kotlinx.coroutines.flow.Flow;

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
	 * transformLatest cancels the inner positions flow of the previous agreements whenever the
	 * agreements flow emits new ones.
	 */
	@Override
	public final Flow<List<Position>> positions() {
		// Switches to the positions of the current agreements, catching errors and observing each
		// update. Null items are dropped. Errors from the onEach action are not covered by the
		// catch, which sits upstream of it.
		return PositionsPipelineKt.positionsPipeline(this);
	}

}
