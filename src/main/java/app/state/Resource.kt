package app.state

/**
 * Wrapper for a loading, failure or success state.
 *
 * @param T type of data
 */
@JvmInline
value class Resource<out T>(val value: Any?) {

    /**
     * Failure state containing [error].
     *
     * @param E type of error
     */
    data class Failure<E : ErrorStateFactory>(val error: E) {

        override fun toString() = "Failure($error)"
    }

    object Loading {

        override fun toString() = "Loading"
    }

    override fun toString() = when (value) {
        is Loading -> "Loading"
        is Failure<*> -> value.toString()
        // A null value means success with no data, so null is never treated as loading.
        null -> "Success"
        else -> "Success($value)"
    }
}
