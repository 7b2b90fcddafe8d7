package app.raldanex

/**
 * An item of a payouts section (a field, a button, a banner button) that the cell factory turns
 * into a cell.
 */
interface ItemVO
