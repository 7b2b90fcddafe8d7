/*
 * Reacts to each emission of the subscription params flow by unwrapping its LoadResult. Only a
 * successful value is used: it is cast to CreateSubscriptionParams, starts observation of the
 * favourite and notify menu items, and is placed in a fresh click listener. Loading or failed
 * emissions leave the toolbar as it was.
 */
package inv.feature.instrument.main.presentation

import androidx.appcompat.widget.Toolbar
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R

class ToolbarSubscriptionCollector<T>(
    private val fragment: InstrumentDetailMainFragment,
    private val toolbar: Toolbar
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = (value as LoadResult<*>).value
        if (LoadResult.isSuccess(result)) {
            val params = result as CreateSubscriptionParams

            fragment.binding.toolbar
                .menu
                .findItem(R.id.action_favourite)
                ?.let { fragment.observeFavoriteItem(it) }

            fragment.binding.toolbar
                .menu
                .findItem(R.id.action_notify)
                ?.let { fragment.observeSubscriptionItem(it) }

            // Each success replaces the previous listener, so clicks use the latest params.
            toolbar.setOnMenuItemClickListener(
                ToolbarMenuItemClickListener(
                    fragment,
                    toolbar,
                    params,
                )
            )
        }
    }

}
