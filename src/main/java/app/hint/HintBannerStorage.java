/*
 * Reads and clears a hint banner visibility flag behind a storage interface.
 */
package app.hint;

public interface HintBannerStorage {
    void hideHintBanner();

    boolean isHintBannerVisible();
}
