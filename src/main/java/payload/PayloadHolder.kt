package payload

/**
 * The holder that a cell's view is attached through, handed to the cell when its view is
 * attached to the window; the cells adapter's holder is one.
 */
interface PayloadHolder
