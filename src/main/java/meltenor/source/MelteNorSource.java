/*
 * A single suspend-style lookup that turns a confirmation summary into the participation details
 * entity.
 */
package meltenor.source;

import app.confirmation.ConfirmationSummary;
import app.meltenor.participate.MelteNorParticipateEntity;

import kotlin.coroutines.Continuation;

public interface MelteNorSource {
    Object fetchDetails(ConfirmationSummary confirmationSummary, Continuation<? super MelteNorParticipateEntity> continuation);
}
