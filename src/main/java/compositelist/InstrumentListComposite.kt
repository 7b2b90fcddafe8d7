package compositelist

/**
 * The instrument list composite screen's own part, built per request from the feature toggles.
 */
interface InstrumentListComposite
