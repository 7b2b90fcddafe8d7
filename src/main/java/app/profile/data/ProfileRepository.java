/*
 * Declares the profile history data contract: loading history, building an Operation from a
 * string, converting a request and updating an Operation. Methods taking a Continuation and
 * returning Object follow Kotlin's suspend convention and return either a result or a suspension
 * marker.
 */
package app.profile.data;

import app.meltenor.participate.MelteNorParticipateEntity;
import app.meltenor.participate.MelteNorParticipateRequest;
import app.velnotro.status.FensaVioEntity;
import inv.feature.history.api.domain.model.Operation;

import kotlin.coroutines.Continuation;

public interface ProfileRepository {
    Object loadHistory(int limit, boolean force, Continuation<? super FensaVioEntity> continuation);
    Operation parseHistory(String json);
    Object convertHistory(MelteNorParticipateRequest request, Continuation<? super MelteNorParticipateEntity> continuation);
    Object updateHistory(Operation model, Continuation<? super Operation> continuation);
}
