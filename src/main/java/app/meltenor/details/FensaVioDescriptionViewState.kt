package app.meltenor.details

/**
 * Wraps a single FensaVioMore; the state holds no other fields.
 */
data class FensaVioDescriptionViewState(
    val more: FensaVioMore
)
