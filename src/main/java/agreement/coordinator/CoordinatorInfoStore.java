/*
 * Writable extension of CoordinatorInfoSource, where callers push new coordinator info or clear it
 * with reset.
 */
package agreement.coordinator;

import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo;

public interface CoordinatorInfoStore extends CoordinatorInfoSource {
    void setCoordinatorInfo(AgreementCoordinatorInfo info);

    void reset();
}
