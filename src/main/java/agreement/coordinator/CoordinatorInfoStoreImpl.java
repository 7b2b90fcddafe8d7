/*
 * Holds the latest coordinator info in a MutableStateFlow that starts as null. setCoordinatorInfo
 * replaces the value, reset puts null back, and collectors read through a null-filtered view of
 * the same state.
 */
package agreement.coordinator;

import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CoordinatorInfoStoreImpl implements CoordinatorInfoStore {

    public final MutableStateFlow<AgreementCoordinatorInfo> coordinatorInfoState = StateFlowKt.MutableStateFlow(null);
    /**
     * filterNotNull hides the null state, so collectors get nothing before the first
     * setCoordinatorInfo, and after reset nothing until a new value arrives.
     */
    public final Flow<AgreementCoordinatorInfo> coordinatorInfoFlow = FlowKt.filterNotNull(coordinatorInfoState);

    @Override
    public Flow<AgreementCoordinatorInfo> coordinatorInfoFlow() {
        return coordinatorInfoFlow;
    }

    @Override
    public void setCoordinatorInfo(AgreementCoordinatorInfo info) {
        coordinatorInfoState.setValue(info);
    }

    @Override
    public void reset() {
        coordinatorInfoState.setValue(null);
    }
}
