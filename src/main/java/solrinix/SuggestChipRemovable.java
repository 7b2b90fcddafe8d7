/*
 * Suggest chip event that can be dismissed.
 */
package solrinix;

public interface SuggestChipRemovable extends SuggestChipEvent {
    void dismiss();
}
