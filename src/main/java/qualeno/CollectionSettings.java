/*
 * Declares the collection screens' switches as read-only queries: one method maps a text value to
 * a text value, and the twelve others answer true or false.
 */
package qualeno;

/** The QualeNo collection feature toggles (implemented by QualeNoFlags). */
public interface CollectionSettings {

    /**
     * Takes a text value and returns a text value. It is the only member here that is not a
     * true-or-false switch.
     */
    String getUpdateCollectionValue(String value);

    boolean isCollectionInstrumentsBySetting();

    boolean isDeepLinks();

    boolean isExpertBuyHeaderRedesign();

    boolean isFirstMarketScreen();

    boolean isFirstStatusScreen();

    boolean isFourthMarketScreen();

    boolean isSecondMarketScreen();

    boolean isThirdMarketScreen();

    boolean isUpdateCollectionBySetting();

    boolean isUpdateCollectionEvery3Seconds();

    boolean isUpdateInstrumentName();

    boolean isUpdatePreviewInstruments();
}
