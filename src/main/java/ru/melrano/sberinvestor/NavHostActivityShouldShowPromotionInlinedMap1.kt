/*
 * A Flow that maps each LoadState from a shared source to a Boolean. Collecting it subscribes to
 * the source and passes each value through NavHostActivityShouldShowPromotionInlinedMap12. A
 * shared flow never completes, so collection runs until it is cancelled.
 */
package ru.melrano.sberinvestor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import app.promotions.model.LoadState

class NavHostActivityShouldShowPromotionInlinedMap1(
    private val source: MutableSharedFlow<LoadState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NavHostActivityShouldShowPromotionInlinedMap12(collector))
    }
}
