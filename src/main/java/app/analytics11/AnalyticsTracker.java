/*
 * Declares the analytics events the instrument screens report, one void method per event. Most
 * methods take an InstrumentAnalyticsCommonParams first and then event-specific values. logError,
 * logGlobal and logUserProperty take only strings, and logFlow and logSession take an
 * InstrumentAnalyticsErrorData instead. The nested TrackerDefaults holds a static helper that
 * fills in an omitted argument before calling the interface method, so a caller with no value for
 * input can still reach logSelection.
 */
package app.analytics11;

import java.math.BigDecimal;

public interface AnalyticsTracker {

    /**
     * Holds static helpers that take the tracker as their first argument and forward to its
     * interface methods.
     */
    public static final class TrackerDefaults {
        /**
         * Forwards to logSelection with params, primary and secondary unchanged. Only the bit with
         * value 8 of mask is examined. For mask 9, 9 & 8 = 8, so input is replaced by null. For
         * mask 7, 7 & 8 = 0, so input passes through. Other bits have no effect.
         */
        public static void logSelectionOptional(AnalyticsTracker analyticsTracker, InstrumentAnalyticsCommonParams params, String primary, String secondary, String input, int mask) {
            if ((mask & 8) != 0) {
                input = null;
            }
            // currency is always null on this path, whatever the caller holds.
            analyticsTracker.logSelection(params, primary, secondary, input, null);
        }
    }


    void logAction(InstrumentAnalyticsCommonParams params, String screenId);

    /**
     * filter is a boxed Boolean and may be null, unlike the primitive flags in logBanner or
     * logToggle.
     */
    void logAmount(InstrumentAnalyticsCommonParams params, Boolean filter, BigDecimal amount);

    void logBack(InstrumentAnalyticsCommonParams params);

    void logBanner(InstrumentAnalyticsCommonParams params, String title, boolean isActive, boolean isAuto, String imageUrl);

    void logCancelled(InstrumentAnalyticsCommonParams params);

    void logChange(InstrumentAnalyticsCommonParams params, String operation, String tabTitle, String currency);

    void logClose(InstrumentAnalyticsCommonParams params);

    void logCompleted(InstrumentAnalyticsCommonParams params);

    void logConfirm(InstrumentAnalyticsCommonParams params);

    void logCount(InstrumentAnalyticsCommonParams params, String limit, String period, int intervalMs);

    void logDelete(InstrumentAnalyticsCommonParams params, String screenId);

    void logDismissed(InstrumentAnalyticsCommonParams params, String context);

    void logEdit(InstrumentAnalyticsCommonParams params, String field, String value);

    void logEmptySearch(InstrumentAnalyticsCommonParams params, String query);

    void logEnter(InstrumentAnalyticsCommonParams params);

    /**
     * Takes no common params, so the event carries only the two strings.
     */
    void logError(String screenId, String reason);

    void logExit(InstrumentAnalyticsCommonParams params);

    void logField(InstrumentAnalyticsCommonParams params, String category);

    /**
     * sort and tabTitle are primitive booleans and can't be null, while the remaining filter
     * values are strings that may be.
     */
    void logFilterApplied(InstrumentAnalyticsCommonParams params, String period, boolean sort, boolean tabTitle, String searchQuery, String duration, String rating);

    void logFinish(InstrumentAnalyticsCommonParams params);

    /**
     * Receives an InstrumentAnalyticsErrorData rather than common params, as logSession does.
     */
    void logFlow(InstrumentAnalyticsErrorData source);

    void logGlobal(String title, String tabTitle);

    void logHidden(InstrumentAnalyticsCommonParams params);

    void logHover(InstrumentAnalyticsCommonParams params, String direction);

    void logInput(InstrumentAnalyticsCommonParams params, String screenId);

    void logItemIndex(InstrumentAnalyticsCommonParams params, String screenId, String input, int intervalMs);

    void logLeave(InstrumentAnalyticsCommonParams params);

    void logLink(InstrumentAnalyticsCommonParams params, String dateRange);

    void logLoad(InstrumentAnalyticsCommonParams params);

    void logNavigate(InstrumentAnalyticsCommonParams params);

    void logOpen(InstrumentAnalyticsCommonParams params);

    void logOpened(InstrumentAnalyticsCommonParams params);

    void logPair(InstrumentAnalyticsCommonParams params, String source, String input);

    void logPause(InstrumentAnalyticsCommonParams params);

    void logPress(InstrumentAnalyticsCommonParams params, String input);

    void logPromo(InstrumentAnalyticsCommonParams params);

    /**
     * Mixes boxed Boolean parameters, which may be null, with the primitive booleans optional and
     * operation. Argument order matters because many neighbouring parameters share a type.
     */
    void logPurchase(InstrumentAnalyticsCommonParams params, String path, Boolean source, Boolean screenId, Boolean furtherActions, String input, boolean optional, Boolean tabTitle, boolean operation, String currency);

    void logRefresh(InstrumentAnalyticsCommonParams params);

    void logResume(InstrumentAnalyticsCommonParams params);

    void logReview(InstrumentAnalyticsCommonParams params);

    void logRetry(InstrumentAnalyticsCommonParams params, String tabTitle);

    void logSave(InstrumentAnalyticsCommonParams params, String currencyCode);

    void logScroll(InstrumentAnalyticsCommonParams params);

    void logSearch(InstrumentAnalyticsCommonParams params, String value, String tags, String eventDetail);

    void logSelect(InstrumentAnalyticsCommonParams params, String input);

    void logSelection(InstrumentAnalyticsCommonParams params, String primary, String secondary, String input, String currency);

    void logSession(InstrumentAnalyticsErrorData source);

    void logShare(InstrumentAnalyticsCommonParams params, String screenId);

    void logSkip(InstrumentAnalyticsCommonParams params);

    void logStart(InstrumentAnalyticsCommonParams params);

    void logStep(InstrumentAnalyticsCommonParams params);

    void logStepStarted(InstrumentAnalyticsCommonParams params, String step);

    void logSubmit(InstrumentAnalyticsCommonParams params, String currencyCode);

    void logSwipe(InstrumentAnalyticsCommonParams params, String direction);

    void logTap(InstrumentAnalyticsCommonParams params);

    /**
     * input here is a primitive boolean, not a string as in most other methods.
     */
    void logToggle(InstrumentAnalyticsCommonParams params, String detail, boolean input);

    /**
     * Records a name/value pair with no instrument params.
     */
    void logUserProperty(String name, String value);

    void logView(InstrumentAnalyticsCommonParams params);

    void logViewed(InstrumentAnalyticsCommonParams params, String detail);

    /** The NAUFOR notice of the instrument's country was shown on the overview. */
    void logNauforNoticeShown(InstrumentAnalyticsCommonParams params);

    /** Loading the NAUFOR notices for the overview failed. */
    void logNauforNoticeError(InstrumentAnalyticsCommonParams params);
}
