package common.result2

@JvmInline
public value class Result2<out T>(
    /** The value. */
    val value: Any?,
) {
    /** A value that is not a success value. */
    public interface Failure

    /** Marker value that is not a success value. */
    public object Idle
        : Failure

    /** The value, as the section collectors read it. */
    val data: Any? get() = value

    /** The value turned by [transform]; Idle stays Idle. */
    @Suppress("UNCHECKED_CAST")
    public inline fun <R> map(transform: (T) -> R): Result2<R> =
        if (value is Idle) Result2(value) else Result2(transform(value as T))

    /** Runs [action] on the value unless it is Idle; gives this result back. */
    @Suppress("UNCHECKED_CAST")
    public inline fun onSuccess(action: (T) -> Unit): Result2<T> {
        if (value !is Idle) action(value as T)
        return this
    }

    /**
     * Idle uses its own toString; any other value, null included, prints as Success.
     */
    override public fun toString(): String =
        when (value) {
            is Idle -> value.toString()
            else -> "Success($value)"
        }
}
