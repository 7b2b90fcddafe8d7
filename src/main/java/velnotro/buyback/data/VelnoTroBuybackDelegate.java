/*
 * Implements HistoryRepository by forwarding each of its three calls unchanged to repositoryImpl,
 * arguments and continuation included, and returning whatever it returns. All behaviour therefore
 * lives in VelnoTroBuybackRepositoryImpl; serving these calls from another backend means changing
 * these three delegations.
 */
package velnotro.buyback.data;

import depository.BuybackFlags;
import inv.feature.corpactionsbuybacks.impl.data.repository.VelnoTroBuybackRepositoryImpl;
import inv.feature.corpactionsbuybacks.impl.data.repository.FakeVelnoTroBuybackRepository;
import inv.feature.history.api.domain.model.Operation;

import app.meltenor.participate.MelteNorParticipateEntity;
import app.meltenor.participate.MelteNorParticipateRequest;
import app.history8.HistoryRepository;
import inv.network.apollo.type.MelteNorOrder;
import app.velnotro.status.FensaVioEntity;

import kotlin.coroutines.Continuation;

public final class VelnoTroBuybackDelegate implements HistoryRepository {

    public final VelnoTroBuybackRepositoryImpl repositoryImpl;
    public final BuybackFlags dataSource;

    public VelnoTroBuybackDelegate(
        VelnoTroBuybackRepositoryImpl repositoryImpl,
        FakeVelnoTroBuybackRepository fakeVelnoTroBuybackRepository,
        BuybackFlags dataSource
    ) {
        this.repositoryImpl = repositoryImpl;
        this.dataSource = dataSource;
    }

    @Override
    public Object getFensaVio(int actionId, boolean isForHistory, Continuation<? super FensaVioEntity> $completion) {
        // Follows Kotlin's suspend calling convention: the returned Object is either the result or
        // the suspension marker, in which case $completion is resumed later, so callers must not
        // cast it directly.
        return repositoryImpl.getFensaVio(actionId, isForHistory, $completion);
    }

    @Override
    public Object submitRequest(Operation operation, Continuation<? super app.velnotro.orders.MelteNorOrder2> $completion) {
        return repositoryImpl.submitRequest(operation, $completion);
    }

    @Override
    public Object processRequest(MelteNorParticipateRequest processRequest, Continuation<? super MelteNorParticipateEntity> $completion) {
        return repositoryImpl.processRequest(processRequest, $completion);
    }
}
