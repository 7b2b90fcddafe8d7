package app.result2

/**
 * Holds a loaded value, [Loading] while it is pending, or [Failure] with the error.
 */
@JvmInline
value class LoadResult<out T>(val value: Any?) {

    object Loading {
        override fun toString(): String = "Loading"
    }

    class Failure(val throwable: Throwable) {
        /**
         * Equal only when the throwables are equal; a plain Throwable compares by identity.
         */
        override fun equals(other: Any?): Boolean = other is Failure && throwable == other.throwable

        override fun hashCode(): Int = throwable.hashCode()

        override fun toString(): String = "Failure($throwable)"
    }

    /** True when this holds a loaded value, neither [Loading] nor a [Failure]. */
    val isSuccess: Boolean get() = isSuccess(value)

    /** The loaded value when this is a success, else null. */
    @Suppress("UNCHECKED_CAST")
    val data: T? get() = if (isSuccess(value)) value as T else null

    /** True while the value is pending. */
    val isLoading: Boolean get() = value is Loading

    /** True when this holds a [Failure]. */
    val isFailure: Boolean get() = value is Failure

    /** Runs action with the loaded value when this is a success. */
    @Suppress("UNCHECKED_CAST")
    inline fun onSuccess(action: (T) -> Unit): LoadResult<T> {
        if (isSuccess(value)) action(value as T)
        return this
    }

    /** The loaded value changed by transform; a pending or failed result stays as it is. */
    @Suppress("UNCHECKED_CAST")
    inline fun <R> map(transform: (T) -> R): LoadResult<R> =
        if (isSuccess(value)) LoadResult(transform(value as T)) else LoadResult(value)

    /** Runs action while the value is pending. */
    inline fun doOnLoading(action: () -> Unit): LoadResult<T> {
        if (value is Loading) action()
        return this
    }

    /** Runs action with the failure's throwable when this is a failure. */
    inline fun onFailure(action: (Throwable) -> Unit): LoadResult<T> {
        (value as? Failure)?.let { action(it.throwable) }
        return this
    }

    override fun toString(): String = when (value) {
        is Loading -> "Loading"
        is Failure -> value.toString()
        else -> "Success($value)"
    }

    companion object {
        @JvmStatic
        fun isSuccess(value: Any?): Boolean {
            // Any other value counts as success, including null.
            return value !is Failure && value !is Loading
        }
    }
}
