/*
 * Chooses between two AgreementSource implementations for chat push properties. When
 * featureToggles.isCollapsed() is true, calls go to authorizedRepository; otherwise they go to
 * remoteRepository. The constructor accepts the concrete ChatPushRepositoryImpl and
 * AgreementRepositoryStub types but stores them only as AgreementSource.
 */
package app.chat3;

import portfolio.agreement2.AgreementRepositoryStub;
import app.portfolio.toggle.ExpandableState;

import chatpush.AgreementSource;
import chatpushmodel.AgreementState;

import inv.feature.chat.impl.data.repository.ChatPushRepositoryImpl;
import inv.util.result.InvestorResult;

import kotlin.coroutines.Continuation;

// Delegates every call to one of two repositories, chosen by the toggle at call time
public final class SwitchingChatPushRepository implements AgreementSource {
    public final AgreementSource remoteRepository;
    public final AgreementSource authorizedRepository;
    public final ExpandableState featureToggles;

    public SwitchingChatPushRepository(ChatPushRepositoryImpl remoteRepository, AgreementRepositoryStub authorizedRepository, ExpandableState featureToggles) {
        super();
        this.remoteRepository = remoteRepository;
        this.authorizedRepository = authorizedRepository;
        this.featureToggles = featureToggles;
    }

    @Override
    public final Object getChatPushProps(Continuation<? super InvestorResult<AgreementState>> continuation) {
        // Because the toggle is read on every call, a get followed by an update can reach
        // different repositories if the toggle changes in between.
        return (this.featureToggles.isCollapsed() ? this.authorizedRepository : this.remoteRepository).getChatPushProps(continuation);
    }

    @Override
    public final Object updateChatPushProps(boolean isImportant, boolean isImportantChanging, boolean suppressCache,
            Continuation<? super InvestorResult<AgreementState>> continuation) {
        // All three flags and the continuation are passed through unchanged, and the chosen
        // repository's suspend result is returned as is.
        return (this.featureToggles.isCollapsed() ? this.authorizedRepository : this.remoteRepository).updateChatPushProps(isImportant, isImportantChanging, suppressCache, continuation);
    }
}
