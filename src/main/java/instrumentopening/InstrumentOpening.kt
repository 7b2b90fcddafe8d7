package instrumentopening

import share.instrument.models.presentation.AvailabilityForOpeningType

/**
 * Runs the opening that fits the investor's access to the instrument: [onUnchecked] when it is
 * open to everyone, [onChecked] when it needs the qualification check.
 */
fun AvailabilityForOpeningType.instrumentOpeningAction(onUnchecked: () -> Unit, onChecked: () -> Unit) {
    when (this) {
        AvailabilityForOpeningType.AVAILABLE -> onUnchecked()
        AvailabilityForOpeningType.UNAVAILABLE_FOR_UNQUALIFIED -> onChecked()
    }
}
