package common.result2

@JvmInline
public value class Result2<out T>(
    /** The value. */
    val value: Any?,
) {
    /** Marker value that is not a success value. */
    public object Idle

    /**
     * Idle uses its own toString; any other value, null included, prints as Success.
     */
    override public fun toString(): String =
        when (value) {
            is Idle -> value.toString()
            else -> "Success($value)"
        }
}
