/*
 * Content source that reads its summary from report storage. When asked to load content, it
 * returns an entity with OK status and a null second value at once, without suspending.
 */
package app.fenvinor;

import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus;

import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

import content.source.ContentSource;

import app.meltenor.participate.MelteNorParticipateEntity;

import app.reports2.ReportStorage;

public final class OkMelteNorSource implements ContentSource {

    public final ReportStorage delegate;
    public final CorpActionOrderStatus status;

    public OkMelteNorSource(ReportStorage delegate) {
        this.delegate = delegate;
        this.status = CorpActionOrderStatus.OK;
    }

    @Override
    public ReportCreationSummary getItems() {
        return delegate.getCreationSummary();
    }

    @Override
    public Object loadContent(ReportCreationSummary summary, Continuation<? super MelteNorParticipateEntity> continuation) {
        // Returns the same OK status whatever summary is passed in.
        return new MelteNorParticipateEntity(status, null);
    }
}
