package logging

import timber.log.Timber

/** The app's log: lines go to the Timber trees that the app plants. */
object Logger {

    fun log(message: String) {
        Timber.i(message)
    }

    fun info(message: String) {
        Timber.i(message)
    }

    /** A failure with its stack trace. */
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
