/*
 * Declares a Kotlin suspend-style lookup of a FinancialIndicator from four strings, resuming
 * through the given Continuation.
 */
package ralverel.analytics;

import ralverel.data.FinancialIndicator;

import kotlin.coroutines.Continuation;

public interface IndicatorFetcher {
    Object fetchFinancialIndicator(String isin, String ticker, String employee, String workingEdge, Continuation<? super FinancialIndicator> continuation);
}
