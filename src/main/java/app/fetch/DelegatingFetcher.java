package app.fetch;

import app.confirmation.ConfirmationSummary;
import app.meltenor.participate.MelteNorParticipateEntity;
import meltenor.source.MelteNorSource;

import kotlin.coroutines.Continuation;

/* Fetcher that delegates to a MelteNorSource. */
public final class DelegatingFetcher implements Fetcher {
    public final MelteNorSource source;

    public DelegatingFetcher(MelteNorSource source) {
        this.source = source;
    }

    @Override
    public final Object fetch(
            ConfirmationSummary source,
            Continuation<? super MelteNorParticipateEntity> continuation) {
        // The parameter shadows the field: this.source is the MelteNorSource, while plain source
        // is the summary being fetched.
        return this.source.fetchDetails(source, continuation);
    }
}
