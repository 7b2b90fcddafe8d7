package messages

import inv.library.composite.model.CompositeResponse

/**
 * What the portfolio screen's message bus carries to PortfolioCompositePrimaryViewModel: a message
 * to show, a request to refresh, or a composite response to render.
 */
sealed class MessageEvent {
    data class Message(val message: String?) : MessageEvent()

    object Refresh : MessageEvent()

    data class Response(val response: CompositeResponse?) : MessageEvent()
}
