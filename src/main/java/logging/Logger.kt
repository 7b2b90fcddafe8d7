package logging

import timber.log.Timber

/** The app's log: lines go to the Timber trees that the app plants. */
object Logger {

    fun log(message: String) {
        Timber.i(message)
    }
}
