package qualification

import share.instrument.models.presentation.AvailabilityForOpeningType

/**
 * Runs [onAvailable] when the investor may open the instrument, else [onUnavailable] (an
 * instrument for qualified investors only).
 */
fun checkQualification(
    availability: AvailabilityForOpeningType,
    onAvailable: () -> Unit,
    onUnavailable: () -> Unit,
) {
    when (availability) {
        AvailabilityForOpeningType.AVAILABLE -> onAvailable()
        AvailabilityForOpeningType.UNAVAILABLE_FOR_UNQUALIFIED -> onUnavailable()
    }
}
