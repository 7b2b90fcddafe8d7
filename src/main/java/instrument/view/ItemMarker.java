/*
 * Declares ItemMarker, an empty interface with no methods or constants.
 */
package instrument.view;

public interface ItemMarker {}
