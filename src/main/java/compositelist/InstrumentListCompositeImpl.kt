package compositelist

import app.remote.TextResolver

/**
 * Holds the feature toggles that the instrument list composite screen reads.
 */
class InstrumentListCompositeImpl(
    val textResolver: TextResolver
) : InstrumentListComposite
