/*
 * Content source that hands both summary retrieval and content loading to the confirmation
 * repository. It passes the caller's continuation through, so the repository's suspending result
 * comes back unchanged.
 */
package app.fenvinor;

import inv.feature.corpactionsreports.impl.data.confirmation.repository.ReportConfirmationRepositoryImpl;

import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

import content.source.ContentSource;

import app.meltenor.participate.MelteNorParticipateEntity;

import depository.BuybackFlags;

public final class ReportConfirmationSource implements ContentSource {

    public final ReportConfirmationRepositoryImpl repository;
    public final BuybackFlags mapper;

    public ReportConfirmationSource(ReportConfirmationRepositoryImpl repository, OkMelteNorSource okSource, BuybackFlags mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public ReportCreationSummary getItems() {
        return repository.getItems();
    }

    @Override
    public Object loadContent(ReportCreationSummary summary, Continuation<? super MelteNorParticipateEntity> continuation) {
        // Whatever the repository returns, a value or a suspension marker, goes straight back to
        // the coroutine machinery.
        return repository.loadContent(summary, continuation);
    }
}
