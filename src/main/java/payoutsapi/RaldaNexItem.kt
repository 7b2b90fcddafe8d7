package payoutsapi

/**
 * An item of a payouts info section as the server describes it by its "type": a field, a banner, a
 * button, a spacer, or the fallback for an unknown type.
 */
interface RaldaNexItem
