/*
 * Feeds the view model's subscription params into a toolbar collector; because it returns Nothing,
 * it ends only by cancellation or an exception.
 */
package inv.feature.instrument.main.presentation

import androidx.appcompat.widget.Toolbar

suspend fun observeSubscriptionParams(
    fragment: InstrumentDetailMainFragment,
    toolbar: Toolbar
): Nothing = fragment.viewModel.subscriptionParams.collect(
    ToolbarSubscriptionCollector<Any?>(
        fragment,
        toolbar
    )
)
