package extensions

import access.handleAvailability as runByAvailability
import share.instrument.models.presentation.AvailabilityForOpeningType

/**
 * Runs [qualifiedBlock] when the instrument may be opened, otherwise [unqualifiedBlock] (an
 * unqualified investor gets the qualification dialog instead).
 */
fun AvailabilityForOpeningType.handleAvailability(qualifiedBlock: () -> Unit, unqualifiedBlock: () -> Unit) =
    runByAvailability(this, qualifiedBlock, unqualifiedBlock)
