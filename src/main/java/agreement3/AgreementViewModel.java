/*
 * Exposes three one-shot event streams for an agreement screen: two carry an Agreement and one
 * carries a String message.
 */
package agreement3;

import androidx.lifecycle.ViewModel;

import inv.core.android.livedata.SingleLiveEvent;
import inv.network.entity.agreement.Agreement;

public final class AgreementViewModel extends ViewModel {
    public final SingleLiveEvent<Agreement> mutableAgreementEvent = new SingleLiveEvent<>();
    /**
     * Points at the same object as the field above, so both names post to and observe one stream.
     */
    public final SingleLiveEvent<Agreement> agreementEvent = mutableAgreementEvent;
    public final SingleLiveEvent<Agreement> mutableAgreementAlt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Agreement> agreementAlt = mutableAgreementAlt;

    public final SingleLiveEvent<String> mutableMessage = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> message = mutableMessage;
}
