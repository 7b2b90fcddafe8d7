package interactor

/**
 * Empties the chat messages kept on the device; the chat data feature binds it over the chat
 * message repository, and clearing the user's data on sign-out runs it off the main thread.
 */
interface ChatDataInteractor {
    fun clear()
}
