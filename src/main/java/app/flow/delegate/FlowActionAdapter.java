package app.flow.delegate;

import actions.FlowAction;
import chat.ChatDataRepository;

/**
 * Adapts a ChatDataRepository to FlowAction, so performing the action resets the repository.
 */
public final class FlowActionAdapter implements FlowAction {
    public final ChatDataRepository delegate;

    public FlowActionAdapter(ChatDataRepository chatDataRepository) {
        this.delegate = chatDataRepository;
    }

    @Override // actions.FlowAction
    public final void perform() {
        this.delegate.reset();
    }
}
