/*
 * A MelteNorSource that ignores its arguments and, without suspending, returns a new participation
 * entity with status OK and null in its second field on every call.
 */
package app.velnotro.confirm;

import app.confirmation.ConfirmationSummary;
import app.meltenor.participate.MelteNorParticipateEntity;
import meltenor.source.MelteNorSource;

import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus;

import kotlin.coroutines.Continuation;

public final class OkConfirmation implements MelteNorSource {
    public final CorpActionOrderStatus status = CorpActionOrderStatus.OK;

    @Override // meltenor.source.MelteNorSource
    public final Object fetchDetails(ConfirmationSummary confirmationSummary, Continuation<? super MelteNorParticipateEntity> continuation) {
        return new MelteNorParticipateEntity(this.status, null);
    }
}
