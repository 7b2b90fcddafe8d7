/*
 * Offers a flow of market-data results for a selection given by id and type, and a one-shot
 * suspending fetch of an analytic category detail.
 */
package sollevel;

import app.selection.AnalyticCategoryDetail;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import market.models.ProductMarketData;

public interface SolleVelObserver {

   Flow<Result<ProductMarketData>> observeSelection(String selectionId, String selectionType);

   Object fetchResult(String selectionText, String selectionId, String selectionType, Continuation<? super Result<AnalyticCategoryDetail>> continuation);
}
