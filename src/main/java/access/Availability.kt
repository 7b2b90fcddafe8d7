package access

import share.instrument.models.presentation.AvailabilityForOpeningType

/**
 * Runs [onAvailable] when the instrument may be opened, otherwise [onUnavailable] (an unqualified
 * investor gets the qualification dialog instead).
 */
fun handleAvailability(
    availability: AvailabilityForOpeningType,
    onAvailable: () -> Unit,
    onUnavailable: () -> Unit,
) {
    when (availability) {
        AvailabilityForOpeningType.AVAILABLE -> onAvailable()
        AvailabilityForOpeningType.UNAVAILABLE_FOR_UNQUALIFIED -> onUnavailable()
    }
}
