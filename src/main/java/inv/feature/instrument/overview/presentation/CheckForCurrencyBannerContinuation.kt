/*
 * Continuation for the suspending loadCurrencyBanner call of InstrumentDetailOverviewViewModel: it
 * keeps the view model, a step label and the last result, and on resume calls loadCurrencyBanner
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package inv.feature.instrument.overview.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CheckForCurrencyBannerContinuation(
    val viewModel: InstrumentDetailOverviewViewModel,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Sets the sign bit of label and keeps its lower bits.
        this.label = this.label or Int.MIN_VALUE
        return InstrumentDetailOverviewViewModel.loadCurrencyBanner(viewModel, this)
    }
}
