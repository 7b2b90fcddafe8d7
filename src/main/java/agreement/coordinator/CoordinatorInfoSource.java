/*
 * Read-only source that exposes agreement coordinator info as a Kotlin coroutine Flow for
 * collectors.
 */
package agreement.coordinator;

import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo;

import kotlinx.coroutines.flow.Flow;

public interface CoordinatorInfoSource {
    Flow<AgreementCoordinatorInfo> coordinatorInfoFlow();
}
