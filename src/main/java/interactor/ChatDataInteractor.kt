package interactor

/**
 * One action on the chat messages kept on the device; app.flow.delegate.FlowActionAdapter
 * performs it by clearing the chat data repository.
 */
interface ChatDataInteractor {
    fun perform()
}
