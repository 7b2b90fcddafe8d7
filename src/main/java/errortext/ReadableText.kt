package errortext

/**
 * The error as analytics reports it: its message, or its class name when it has none.
 */
fun Throwable.toReadableText(): String = message ?: javaClass.name
