/*
 * Builds agreement slice flows by pairing the positions stream from PositionsRepository with the
 * list the caller gives.
 */
package velnotro.agreements;

import app.portfolio.positions2.PositionsRepository;
import app.portfolio.slices.GlobalAssets;

import inv.feature.corpactionsmeeting.impl.domain.agreements.AgreementSlicesMappedFlow;

import java.util.ArrayList;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

public final class AgreementSliceFactoryImpl implements AgreementSliceFactory {

    public final PositionsRepository repository;

    public AgreementSliceFactoryImpl(PositionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final AgreementSlicesMappedFlow getAgreementSlices(ArrayList list) {
        // Each call asks for a new positions flow, with null as the argument; nothing is cached.
        Flow<Result<GlobalAssets>> flow = repository.observePositions(null);
        // The factory passes itself along with the list.
        return new AgreementSlicesMappedFlow(flow, this, list);
    }
}
