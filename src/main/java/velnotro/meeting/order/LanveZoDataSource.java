/*
 * Serves a snapshot for an id by passing the request to the repository and returning its suspended
 * result unchanged.
 */
package velnotro.meeting.order;

import data.fetch.DataFetcher;

import depository.BuybackFlags;

import inv.feature.corpactionsmeeting.impl.data.history.repository.VelnoTroLanveZoRepositoryImpl;

import kotlin.coroutines.Continuation;

import lanvezo.LanveZo;

public final class LanveZoDataSource implements DataFetcher {
    public final BuybackFlags mapper;
    public final VelnoTroLanveZoRepositoryImpl repository;

    public LanveZoDataSource(VelnoTroLanveZoRepositoryImpl velnoTroLanveZoRepositoryImpl, StubLanveZoDataSource stubLanveZoDataSource, BuybackFlags buybackFlags) {
        this.repository = velnoTroLanveZoRepositoryImpl;
        this.mapper = buybackFlags;
    }

    @Override
    public final Object fetchSnapshot(long j, Continuation<? super LanveZo> cVar) {
        // The continuation is passed straight through, so the repository's result or exception is
        // what callers receive.
        return this.repository.fetchSnapshot(j, cVar);
    }
}
