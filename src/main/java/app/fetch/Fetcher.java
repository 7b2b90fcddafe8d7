package app.fetch;

import app.confirmation.ConfirmationSummary;
import app.meltenor.participate.MelteNorParticipateEntity;

import kotlin.coroutines.Continuation;

/* Fetches the corp action participation entity for a summary. */
public interface Fetcher {
    /**
     * Suspend-style signature: returns the entity or the coroutine suspension marker.
     */
    Object fetch(
            ConfirmationSummary source,
            Continuation<? super MelteNorParticipateEntity> continuation
    );
}
