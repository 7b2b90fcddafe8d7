package app.flow.delegate;

import interactor.ChatDataInteractor;
import repository.ChatDataRepository;

/**
 * Adapts a ChatDataRepository to ChatDataInteractor, so performing the action clears the repository.
 */
public final class FlowActionAdapter implements ChatDataInteractor {
    public final ChatDataRepository delegate;

    public FlowActionAdapter(ChatDataRepository chatDataRepository) {
        this.delegate = chatDataRepository;
    }

    @Override // interactor.ChatDataInteractor
    public final void perform() {
        this.delegate.clear();
    }
}
