/*
 * Callbacks for a chip being selected or its close icon being clicked.
 */
package solrinix;

public interface SuggestChipListener {
    void onChipSelected(SuggestChipItem item);

    void onChipCloseClicked(SuggestChipItem item);
}
