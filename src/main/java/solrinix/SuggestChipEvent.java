/*
 * Marker interface with no methods, extended by SuggestChipRemovable.
 */
package solrinix;

public interface SuggestChipEvent {
}
