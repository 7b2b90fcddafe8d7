/*
 * Maps each instrument screen call to one analytics event named "Instrument" plus the call's
 * action, built by a single send step. Send puts four instrument pairs first, taken from the
 * common params, and then the call's own pairs in the order the call lists them. Calls with no
 * instrument in context pass null as the params, so those four pairs are built with null values.
 * Every value leaves as a String or null: booleans, numbers and amounts are converted with
 * toString where the call is made.
 */
package app.analytics11

import inv.library.analytics.api.domain.logEventPairs
import java.math.BigDecimal
import tracking.AnalyticsTracker as EventTracker

/**
 * [AnalyticsTracker] of the instrument screens on the app's analytics: each call sends one event,
 * named after the call, with the instrument's ticker, class code, type and ISIN and the call's
 * arguments as parameters.
 */
class InstrumentAnalyticsTracker(private val analytics: EventTracker) : AnalyticsTracker {

    /**
     * screenId is passed through as given; the action, delete, input, share and item index calls
     * send it under the same key, so the event name is what separates them.
     */
    override fun logAction(params: InstrumentAnalyticsCommonParams, screenId: String?) =
        send("Instrument Action", params, "screenId" to screenId)

    /**
     * Both arguments are nullable and stay null when absent; a non-null filter becomes "true" or
     * "false", and an amount of 100.50 goes out as "100.50", since BigDecimal.toString keeps the
     * scale.
     */
    override fun logAmount(params: InstrumentAnalyticsCommonParams, filter: Boolean?, amount: BigDecimal?) =
        send("Instrument Amount", params, "filter" to filter?.toString(), "amount" to amount?.toString())

    override fun logBack(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Back", params)

    /**
     * isActive and isAuto are plain Booleans, so they always arrive as "true" or "false", unlike
     * the nullable text fields beside them.
     */
    override fun logBanner(params: InstrumentAnalyticsCommonParams, title: String?, isActive: Boolean, isAuto: Boolean, imageUrl: String?) =
        send("Instrument Banner", params, "title" to title, "isActive" to isActive.toString(), "isAuto" to isAuto.toString(), "imageUrl" to imageUrl)

    override fun logCancelled(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Cancelled", params)

    override fun logChange(params: InstrumentAnalyticsCommonParams, operation: String?, tabTitle: String?, currency: String?) =
        send("Instrument Change", params, "operation" to operation, "tabTitle" to tabTitle, "currency" to currency)

    override fun logClose(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Close", params)

    override fun logCompleted(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Completed", params)

    override fun logConfirm(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Confirm", params)

    /**
     * intervalMs is an Int written in decimal, so 250 is sent as "250"; limit and period pass
     * through unchanged.
     */
    override fun logCount(params: InstrumentAnalyticsCommonParams, limit: String?, period: String?, intervalMs: Int) =
        send("Instrument Count", params, "limit" to limit, "period" to period, "intervalMs" to intervalMs.toString())

    override fun logDelete(params: InstrumentAnalyticsCommonParams, screenId: String?) =
        send("Instrument Delete", params, "screenId" to screenId)

    override fun logDismissed(params: InstrumentAnalyticsCommonParams, context: String?) =
        send("Instrument Dismissed", params, "context" to context)

    override fun logEdit(params: InstrumentAnalyticsCommonParams, field: String?, value: String?) =
        send("Instrument Edit", params, "field" to field, "value" to value)

    override fun logEmptySearch(params: InstrumentAnalyticsCommonParams, query: String?) =
        send("Instrument Empty Search", params, "query" to query)

    override fun logEnter(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Enter", params)

    /**
     * No instrument is in context here, so null goes in as the common params and the ticker, class
     * code, type and ISIN pairs are built with null values ahead of screenId and reason.
     */
    override fun logError(screenId: String?, reason: String?) =
        send("Instrument Error", null, "screenId" to screenId, "reason" to reason)

    override fun logExit(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Exit", params)

    override fun logField(params: InstrumentAnalyticsCommonParams, category: String?) =
        send("Instrument Field", params, "category" to category)

    /**
     * sort and tabTitle are non-null Booleans and are sent as "true" or "false"; the other four
     * filter values are text and may be null.
     */
    override fun logFilterApplied(params: InstrumentAnalyticsCommonParams, period: String?, sort: Boolean, tabTitle: Boolean, searchQuery: String?, duration: String?, rating: String?) =
        send("Instrument Filter Applied", params, "period" to period, "sort" to sort.toString(), "tabTitle" to tabTitle.toString(), "searchQuery" to searchQuery, "duration" to duration, "rating" to rating)

    override fun logFinish(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Finish", params)

    /**
     * The instrument values come from the error data's own common params through errorPairs rather
     * than from a params argument; the error type, reason, tab and plug name follow them.
     */
    override fun logFlow(source: InstrumentAnalyticsErrorData) =
        send("Instrument Flow", null, *errorPairs(source))

    override fun logGlobal(title: String?, tabTitle: String?) =
        send("Instrument Global", null, "title" to title, "tabTitle" to tabTitle)

    override fun logHidden(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Hidden", params)

    override fun logHover(params: InstrumentAnalyticsCommonParams, direction: String?) =
        send("Instrument Hover", params, "direction" to direction)

    override fun logInput(params: InstrumentAnalyticsCommonParams, screenId: String?) =
        send("Instrument Input", params, "screenId" to screenId)

    override fun logItemIndex(params: InstrumentAnalyticsCommonParams, screenId: String?, input: String?, intervalMs: Int) =
        send("Instrument Item Index", params, "screenId" to screenId, "input" to input, "intervalMs" to intervalMs.toString())

    override fun logLeave(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Leave", params)

    override fun logLink(params: InstrumentAnalyticsCommonParams, dateRange: String?) =
        send("Instrument Link", params, "dateRange" to dateRange)

    override fun logLoad(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Load", params)

    override fun logNavigate(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Navigate", params)

    override fun logOpen(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Open", params)

    override fun logOpened(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Opened", params)

    override fun logPair(params: InstrumentAnalyticsCommonParams, source: String?, input: String?) =
        send("Instrument Pair", params, "source" to source, "input" to input)

    override fun logPause(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Pause", params)

    override fun logPress(params: InstrumentAnalyticsCommonParams, input: String?) =
        send("Instrument Press", params, "input" to input)

    override fun logPromo(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Promo", params)

    /**
     * The nullable Boolean arguments (source, screenId, furtherActions, tabTitle) stay null when
     * absent, while optional and operation always become "true" or "false"; the pairs follow the
     * parameter order.
     */
    override fun logPurchase(params: InstrumentAnalyticsCommonParams, path: String?, source: Boolean?, screenId: Boolean?, furtherActions: Boolean?, input: String?, optional: Boolean, tabTitle: Boolean?, operation: Boolean, currency: String?) =
        send("Instrument Purchase", params, "path" to path, "source" to source?.toString(), "screenId" to screenId?.toString(), "furtherActions" to furtherActions?.toString(), "input" to input, "optional" to optional.toString(), "tabTitle" to tabTitle?.toString(), "operation" to operation.toString(), "currency" to currency)

    override fun logRefresh(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Refresh", params)

    override fun logResume(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Resume", params)

    override fun logReview(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Review", params)

    override fun logRetry(params: InstrumentAnalyticsCommonParams, tabTitle: String?) =
        send("Instrument Retry", params, "tabTitle" to tabTitle)

    override fun logSave(params: InstrumentAnalyticsCommonParams, currencyCode: String?) =
        send("Instrument Save", params, "currencyCode" to currencyCode)

    override fun logScroll(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Scroll", params)

    override fun logSearch(params: InstrumentAnalyticsCommonParams, value: String?, tags: String?, eventDetail: String?) =
        send("Instrument Search", params, "value" to value, "tags" to tags, "eventDetail" to eventDetail)

    override fun logSelect(params: InstrumentAnalyticsCommonParams, input: String?) =
        send("Instrument Select", params, "input" to input)

    override fun logSelection(params: InstrumentAnalyticsCommonParams, primary: String?, secondary: String?, input: String?, currency: String?) =
        send("Instrument Selection", params, "primary" to primary, "secondary" to secondary, "input" to input, "currency" to currency)

    /**
     * Same shape as logFlow, only under the session event name: the instrument values come from
     * the error data.
     */
    override fun logSession(source: InstrumentAnalyticsErrorData) =
        send("Instrument Session", null, *errorPairs(source))

    override fun logShare(params: InstrumentAnalyticsCommonParams, screenId: String?) =
        send("Instrument Share", params, "screenId" to screenId)

    override fun logSkip(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Skip", params)

    override fun logStart(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Start", params)

    override fun logStep(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Step", params)

    override fun logStepStarted(params: InstrumentAnalyticsCommonParams, step: String?) =
        send("Instrument Step Started", params, "step" to step)

    override fun logSubmit(params: InstrumentAnalyticsCommonParams, currencyCode: String?) =
        send("Instrument Submit", params, "currencyCode" to currencyCode)

    override fun logSwipe(params: InstrumentAnalyticsCommonParams, direction: String?) =
        send("Instrument Swipe", params, "direction" to direction)

    override fun logTap(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Tap", params)

    /**
     * input is a plain Boolean, so a toggle always reports "true" or "false"; detail may be null.
     */
    override fun logToggle(params: InstrumentAnalyticsCommonParams, detail: String?, input: Boolean) =
        send("Instrument Toggle", params, "detail" to detail, "input" to input.toString())

    /**
     * The user property is sent as an event like the others: its name and value are two pairs
     * after four instrument pairs built from null.
     */
    override fun logUserProperty(name: String?, value: String?) =
        send("Instrument User Property", null, "name" to name, "value" to value)

    override fun logView(params: InstrumentAnalyticsCommonParams) =
        send("Instrument View", params)

    override fun logViewed(params: InstrumentAnalyticsCommonParams, detail: String?) =
        send("Instrument Viewed", params, "detail" to detail)

    /**
     * The two Naufor notice events carry only the four instrument pairs.
     */
    override fun logNauforNoticeShown(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Naufor Notice Shown", params)

    override fun logNauforNoticeError(params: InstrumentAnalyticsCommonParams) =
        send("Instrument Naufor Notice Error", params)

    /**
     * Always prepends the four pairs from commonPairs, so a call with null params still builds
     * them, with null values.
     */
    private fun send(name: String, params: InstrumentAnalyticsCommonParams?, vararg pairs: Pair<String, String?>) {
        analytics.logEventPairs(name, *commonPairs(params), *pairs)
    }

    /**
     * Safe calls make each value null when params or its instrumentId is null; with an
     * instrumentId but no type, only instrumentType is null, and a present type is sent as its
     * name.
     */
    private fun commonPairs(params: InstrumentAnalyticsCommonParams?): Array<Pair<String, String?>> = arrayOf(
        "ticker" to params?.instrumentId?.ticker,
        "classCode" to params?.instrumentId?.classCode,
        "instrumentType" to params?.instrumentType?.name,
        "isin" to params?.isin,
    )

    /**
     * errorType and errorReason use plain toString, so they always become text, while plugName
     * uses a safe call and stays null when missing; tabName passes through as given.
     */
    private fun errorPairs(data: InstrumentAnalyticsErrorData): Array<Pair<String, String?>> = arrayOf(
        *commonPairs(data.commonParams),
        "errorType" to data.errorType.toString(),
        "errorReason" to data.errorReason.toString(),
        "tabName" to data.tabName,
        "plugName" to data.plugName?.toString(),
    )
}
