package page

/**
 * Asks a fixed page source for count items; refresh starts the source over.
 */
data class ActualPageKey(
    val count: Int,
    val refresh: Boolean,
) : PageKey
