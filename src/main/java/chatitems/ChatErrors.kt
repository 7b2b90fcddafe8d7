package chatitems

import ru.melrano.investor.R

/**
 * The chat screen's error messages, as string resources: one for a failed load of the history, one
 * for a message that could not be sent.
 */
object ChatErrors {
    val loadError: Int = R.string.chat_load_error
    val sendError: Int = R.string.chat_send_error
}
