/*
 * Continuation for the suspending loadEsgPrinciples call of InstrumentDetailOverviewViewModel: it
 * keeps the view model, a step label and the last result, and on resume calls loadEsgPrinciples
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package inv.feature.instrument.overview.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEsgPrinciplesContinuation(
    val viewModel: InstrumentDetailOverviewViewModel,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {

    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        // Sets the sign bit of label and keeps its lower bits.
        label = label or Int.MIN_VALUE
        return InstrumentDetailOverviewViewModel.loadEsgPrinciples(viewModel, this)
    }
}
