/*
 * History data access as Kotlin suspend functions seen from Java: each method takes a Continuation
 * for its typed result and returns Object, which is either that result or the suspension marker.
 */
package app.history8;

import inv.feature.history.api.domain.model.Operation;

import kotlin.coroutines.Continuation;

import app.meltenor.participate.MelteNorParticipateEntity;
import app.meltenor.participate.MelteNorParticipateRequest;
import app.velnotro.orders.MelteNorOrder2;
import app.velnotro.status.FensaVioEntity;

public interface HistoryRepository {
    Object getFensaVio(int id, boolean refresh, Continuation<? super FensaVioEntity> continuation);

    Object processRequest(MelteNorParticipateRequest melteNorParticipateRequest, Continuation<? super MelteNorParticipateEntity> continuation);

    Object submitRequest(Operation operation, Continuation<? super MelteNorOrder2> continuation);
}
