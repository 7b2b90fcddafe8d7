package app.events6

import kotlinx.coroutines.flow.MutableSharedFlow
import messages.MessageEvent

/**
 * The default shared flow has no replay, so messages emitted with no collector are lost.
 */
class MessageEventBus {
    val messageFlow: MutableSharedFlow<String> = MutableSharedFlow()
    /**
     * Same instance as messageFlow, so holders of it can also emit.
     */
    val messageFlowView = messageFlow

    /** Messages, refresh requests and responses for the portfolio screen. */
    val events: MutableSharedFlow<MessageEvent> = MutableSharedFlow()
}
