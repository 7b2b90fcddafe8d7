/*
 * Draws each push-state result into the settings fragment's trade toggle, swapping the toggle with
 * its shimmer placeholder.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R

internal class TradingStateCollector(private val fragment: NotificationsSettingsFragment) :
    FlowCollector<LoadResult<Boolean>> {

    override suspend fun emit(value: LoadResult<Boolean>) {
        val data = value.value
        // On success the value must be a Boolean or the cast throws, and true shows the toggle
        // checked and announced as enabled, false as disabled.
        if (value.isSuccess) {
            val checked = data as Boolean
            with(fragment.binding) {
                tradeRequestToggleShimmer.root.isVisible = false
                tradeRequestToggle.isVisible = true
                tradeRequestToggle.setCheck(checked)
                tradeRequestToggle.contentDescription = fragment.getString(
                    if (checked) {
                        R.string.nf_settings_trading_enabled_content_description
                    } else {
                        R.string.nf_settings_trading_disabled_content_description
                    },
                )
            }
        }
        // A result that passes neither check leaves the views as they were.
        if (data is LoadResult.Loading) {
            with(fragment.binding) {
                tradeRequestToggleShimmer.root.isVisible = true
                tradeRequestToggle.isVisible = false
            }
        }
    }
}
